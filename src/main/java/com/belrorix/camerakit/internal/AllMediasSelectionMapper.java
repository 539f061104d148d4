/*
 * Turns a boolean into a lens media state. True yields a new state of the same kind and lens id as
 * the stored one, with its selection set to ALL_MEDIAS. False yields the stored state itself.
 */
package com.belrorix.camerakit.internal;

public final class AllMediasSelectionMapper implements Mapper {
   public final LensMediaState source;

   public AllMediasSelectionMapper(LensMediaState source) {
      super();
      this.source = source;
   }

   @Override
   public final Object apply(Object input) {
      // Unboxing fails if input is null or is not a Boolean.
      boolean showAllCategories = (Boolean)input;
      LensMediaState id = this.source;
      // Each handled kind is rebuilt as itself, so a local state stays local and a remote one
      // stays remote. A new object is made on every true call, and only the selection differs from
      // the stored state.
      if (showAllCategories) {
         MediaSelection mediaSelection = MediaSelection.ALL_MEDIAS;
         if (id instanceof LocalLensMediaState) {
            MediaSelectionValue selection = new MediaSelectionValue(mediaSelection);
            LocalLensMediaState localState = (LocalLensMediaState)id;
            ValidLensId lensId = localState.lensId;
            LensMediaState result = new LocalLensMediaState(lensId, selection);
            return result;
         }

         if (id instanceof RemoteLensMediaState) {
            MediaSelectionValue selection = new MediaSelectionValue(mediaSelection);
            RemoteLensMediaState remoteState = (RemoteLensMediaState)id;
            ValidLensId lensId = remoteState.lensId;
            LensMediaState result = new RemoteLensMediaState(lensId, selection);
            return result;
         }

         if (id instanceof CustomLensMediaState) {
            MediaSelectionValue selection = new MediaSelectionValue(mediaSelection);
            CustomLensMediaState customState = (CustomLensMediaState)id;
            ValidLensId lensId = customState.lensId;
            CustomLensMediaState result = new CustomLensMediaState(lensId, selection);
            return result;
         }

         // Reached when the stored state is null or is of any other kind.
         throw new UnmatchedBranchException();
      } else {
         return id;
      }
   }
}
