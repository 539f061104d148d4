/*
 * Turns the picker state into a selection result. A hidden picker, or a shown one without a usable
 * selected media item, yields no selection. A found item becomes a resource result that wraps a
 * source built for its media kind.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.List;

public final class SearchResultMapper implements Mapper {
    public final LensStreamOwner owner;

    public SearchResultMapper(LensStreamOwner ownerInstance) {
        this.owner = ownerInstance;
    }

    @Override
    public Object apply(Object parameter) {
        PickerResult searchResult = (PickerResult) parameter;
        String paramName = "result";
        NullChecks.checkParameter(searchResult, paramName);
        
        boolean isShown = searchResult instanceof ShownState;
        if (isShown) {
            ShownState shownEntity = (ShownState) searchResult;
            Iterator iterator = shownEntity.medias.iterator();
            Object instanceRef = null;
            
            // Find the media whose id matches the selected one
            for (; iterator.hasNext();) {
                Object element = iterator.next();
                // The first item whose id equals the selected id wins, using a null-aware
                // equality. Every element must be a MediaItem or the cast throws.
                boolean matchesResult = NullChecks.areEqual(((MediaItem) element).getId(), shownEntity.selectedMediaId);
                
                if (matchesResult) {
                    instanceRef = element;
                    break;
                }
            }
            
            // With no match this stays null, which fits none of the kinds below and ends as no
            // selection.
            MediaItem selected = (MediaItem) instanceRef;
            SelectedMedia constructedResult = null;
            
            if (selected instanceof ImageMediaItem) {
                ImageMediaItem image = (ImageMediaItem) selected;
                List mediaList = image.faces;
                // Images with detected faces keep their face list, and others become a plain image
                // source with the same uri, size and rotation. Both constructors take height
                // before width.
                boolean emptyCheck = mediaList.isEmpty();
                
                if (!emptyCheck) {
                    ContentUriHolder newUri = image.uri;
                    int newHeight = image.height;
                    int newWidth = image.width;
                    ScreenRotation rotationAlias = image.rotation;
                    constructedResult = new WithFace(newUri, newHeight, newWidth, rotationAlias, mediaList);
                } else {
                    ContentUriHolder uriAlias = image.uri;
                    int heightLocal = image.height;
                    int widthLocal = image.width;
                    ScreenRotation screenRotationAlias = image.rotation;
                    constructedResult = new OriginalImageSource(uriAlias, heightLocal, widthLocal, screenRotationAlias);
                }
            } else if (selected instanceof VideoMedia) {
                VideoMedia video = (VideoMedia) selected;
                ContentUriHolder videoUri = video.uri;
                // Videos always get normal rotation here, and only the uri is carried over.
                constructedResult = new ExternalVideo(videoUri, ScreenRotation.NORMAL);
            } else if (selected instanceof PresetImage) {
                // Preset images are referenced by their id alone.
                constructedResult = new PresetSource(((PresetImage) selected).presetId);
            }
            
            // A media kind that none of the branches handle also lands here.
            if (constructedResult == null) {
                return NoSelection.INSTANCE;
            }
            ResourceResult resultEntity = new ResourceResult(constructedResult);
            return resultEntity;
        }
        
        boolean isHidden = searchResult instanceof HiddenState;
        if (!isHidden) {
            // Any state other than shown or hidden counts as an unhandled case and throws.
            UnhandledBranchException branchException = new UnhandledBranchException();
            throw branchException;
        }
        return NoSelection.INSTANCE;
    }
}
