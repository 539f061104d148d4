/*
 * Picker action carrying a media id. Equality, hashing and text form all depend only on that id.
 */
package com.belrorix.camerakit.internal;

public final class SelectMediaAction extends PickerAction {
    public final LensIdHolder mediaId;

    public SelectMediaAction(LensIdHolder mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectMediaAction)) {
            return false;
        }
        return Checks.areEqual(this.mediaId, ((SelectMediaAction) obj).mediaId);
    }

    @Override
    public final int hashCode() {
        // Dereferences mediaId directly, so a null id throws NullPointerException here.
        return this.mediaId.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectMedia(mediaId=" + this.mediaId + ')';
    }
}
