/*
 * Turns a selection action into the next selection state, using three item lists fixed at
 * construction. apply checks the action's runtime type: an applied selection is wrapped as is, and
 * an empty record yields an empty state that carries the primary and secondary lists. Lens
 * requests are resolved by lens id against the filter list, and an id that is not found gives that
 * same empty state.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ActionEffectMapper implements Mapper {
    public final List filterItems;
    public final List primaryItems;
    public final List secondaryItems;

    public ActionEffectMapper(List primaryItems, List secondaryItems, List filterItems) {
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.filterItems = filterItems;
    }

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object obj) {
        boolean found;
        // A null action fails the not-null check below before any branch is taken.
        AbstractProtoBase2 action = (AbstractProtoBase2) obj;
        Preconditions2.checkNotNull(action, "action");
        if (action instanceof ApplySelectionAction) {
            return new AppliedSelectionState(((ApplySelectionAction) action).selection);
        }
        if (action instanceof EmptyRecord) {
            return new EmptySelectionState(this.primaryItems, this.secondaryItems, 4);
        }
        if (action instanceof SelectLensAction) {
            List list = this.filterItems;
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        found = false;
                        break;
                    } else if (Preconditions2.areEqual(((Prioritized) it.next()).lensId, ((SelectLensAction) action).lensId)) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    return new DefaultLensSelection(((SelectLensAction) action).lensId, this.primaryItems, this.secondaryItems);
                }
            }
            return new EmptySelectionState(this.primaryItems, this.secondaryItems, 4);
        } else if (action instanceof SelectFirstLensAction) {
            List list = this.filterItems;
            // Only the first filter item is used; an empty filter list gives a state with null
            // lists and the code 7 instead of 4.
            return list.isEmpty() ? new EmptySelectionState(null, null, 7) : new FirstLensConfig(((Prioritized) kotlin.collections.CollectionsKt.first(list)).lensId, this.primaryItems, this.secondaryItems);
        } else {
            // Any other action subtype is rejected with an exception rather than mapped.
            throw new UnhandledBranchException();
        }
    }
}
