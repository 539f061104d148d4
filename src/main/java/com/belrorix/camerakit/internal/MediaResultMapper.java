/*
 * Maps a media load result into a shown state for the current lens session. Each image or video
 * marker gets an id built from its uri. Markers whose id is blank are skipped. The rest become
 * image or video media items, placed after the fixed filter entries. Any marker that is neither an
 * image nor a video throws.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;

public final class MediaResultMapper implements Mapper {
    /**
     * Queried once per apply for the lens id stamped on the resulting state.
     */
    public final LensSessionProvider sessionProvider;
    /**
     * Placed ahead of the mapped media in each state; plus builds a new list, so this list itself
     * is not modified.
     */
    public final ArrayList filters;

    public MediaResultMapper(LensSessionProvider sessionProvider, ArrayList filters) {
        this.sessionProvider = sessionProvider;
        this.filters = filters;
    }

    @Override
    public final Object apply(Object mediaResult) {
        LoadResult loadResult = (LoadResult) mediaResult;
        Preconditions2.checkNotNull(loadResult, "mediaResult");
        ValidLensId lensId = this.sessionProvider.get();
        ArrayList messages = new ArrayList();
        for (BaseMarker marker : (List<BaseMarker>) loadResult.medias) {
            boolean isImage = marker instanceof ImageSource;
            LensIdHolder lensIdHolder;
            if (isImage) {
                ImageSource imageMarker = (ImageSource) marker;
                String idText;
                // With exactly one face, the id is the uri text followed by that face's string;
                // otherwise it is followed by the string form of the whole faces list.
                if (imageMarker.faces.size() == 1) {
                    idText = "" + imageMarker.uri + imageMarker.faces.get(0);
                } else {
                    idText = "" + imageMarker.uri + imageMarker.faces;
                }
                // A blank id maps to the empty id holder, which produces no message below.
                if (idText == null || TextChecks.isBlank(idText)) {
                    lensIdHolder = EmptyLensId.INSTANCE;
                } else {
                    lensIdHolder = new ValidLensId(idText);
                }
            } else if (marker instanceof VideoSource) {
                String idText = ((VideoSource) marker).uri.toString();
                if (TextChecks.isBlank(idText)) {
                    lensIdHolder = EmptyLensId.INSTANCE;
                } else {
                    lensIdHolder = new ValidLensId(idText);
                }
            } else {
                throw new UnhandledBranchException();
            }
            AbstractMessage abstractMessage = null;
            // Only a valid id yields a message; an empty id leaves abstractMessage null, and the
            // marker is dropped.
            if (lensIdHolder instanceof ValidLensId) {
                ValidLensId lensId2 = (ValidLensId) lensIdHolder;
                if (isImage) {
                    ImageSource imageMarker2 = (ImageSource) marker;
                    abstractMessage = new ImageMediaItem(lensId2, imageMarker2.uri, imageMarker2.thumbnailUri, imageMarker2.width, imageMarker2.height, imageMarker2.rotation, imageMarker2.faces);
                } else if (marker instanceof VideoSource) {
                    VideoSource videoMarker = (VideoSource) marker;
                    abstractMessage = new Video(lensId2, videoMarker.uri, videoMarker.thumbnailUri, videoMarker.duration);
                } else {
                    throw new UnhandledBranchException();
                }
            }
            if (abstractMessage != null) {
                messages.add(abstractMessage);
            }
        }
        // Filters come first, then the media in load order; allMediasLoaded is carried over
        // unchanged from the load result.
        return new ShownState(lensId, kotlin.collections.CollectionsKt.plus(this.filters, messages), loadResult.allMediasLoaded, 2);
    }
}
