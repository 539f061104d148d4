/*
 * Turns a pair of previous and current lens actions into an Observable of follow-up work on the
 * lens core. A group switch hands a group-switch function to the lens core only when the previous
 * action was not also a group switch. A selection with a lens pairs a by-id key with a lens
 * search. A category selection pairs an idle state with a category activation. Any other action
 * yields the shared empty result.
 */
package com.belrorix.camerakit.internal;

public final class ActionsApplicatorLambda extends LambdaBase implements Function12 {
   public final LensCoreManager applicator;

   public ActionsApplicatorLambda(LensCoreManager applicator) {
      super(1);
      this.applicator = applicator;
   }

   @Override
   public final Object invoke(Object actionsValue) {
      ActionPair actions = (ActionPair) actionsValue;
      Preconditions2.checkNotNull(actions, "actions");
      LensAction current = actions.current;
      boolean isGroupSwitch = current instanceof SwitchGroupAction;
      LensCoreManager instance = this.applicator;
      LensAction previous = actions.previous;
      Observable emptyResult;
      if (isGroupSwitch) {
         if (!(previous instanceof SwitchGroupAction)) {
            String newGroupId = ((SwitchGroupAction) current).groupId;
            emptyResult = instance.lensCore.S(new GroupSwitchFunction(instance, newGroupId));
         } else {
            emptyResult = EmptyResult.INSTANCE;
         }
      } else if (current instanceof LensSelectionAction) {
         LensSelectionAction newAction = (LensSelectionAction) current;
         // reapply is true only for a category selection that follows a non-selection action, e.g.
         // a group switch followed by a category pick. The category loader receives this flag.
         boolean reapply = !(previous instanceof LensSelectionAction) && current instanceof CategoryAction;
         instance.getClass();
         boolean withLens = newAction instanceof WithLens;
         Observable lensCore = instance.lensCore;
         if (withLens) {
            // The previous lens id stays null unless the previous action also carried a lens, and
            // it goes to the search function along with the new action.
            ValidLensId previousLensId = previous instanceof WithLens ? ((WithLens) previous).lensId : null;
            Observable search = lensCore.S(new LensSearchFunction(instance, newAction, previousLensId));
            WithLens lensAction = (WithLens) newAction;
            ValidLensId lensId = lensAction.lensId;
            String tag = lensAction.tag;
            SingleItemObservable just = Observable.O(new LensByIdKey(lensId, tag));
            search.getClass();
            emptyResult = Observable.x(just, search);
         } else {
            // A selection that is neither a with-lens nor a category action throws.
            if (!(newAction instanceof CategoryAction)) {
               throw new UnhandledBranchException();
            }

            Observable activation = lensCore.S(new CategoryActivationLoader(instance, newAction, reapply));
            CategoryAction categoryAction = (CategoryAction) newAction;
            boolean forceFocus = categoryAction.forceFocus;
            String categoryId = categoryAction.categoryId;
            SingleItemObservable just = Observable.O(new IdleState(categoryId, forceFocus));
            activation.getClass();
            emptyResult = Observable.x(just, activation).M();
         }
      } else {
         emptyResult = EmptyResult.INSTANCE;
      }

      return emptyResult;
   }
}
