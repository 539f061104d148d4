/*
 * Immutable state that describes an external video by content URI and screen rotation, with
 * value-based equality, hashing and string form.
 */
package com.belrorix.camerakit.internal;

public final class ExternalVideo extends BaseState {
    public final ContentUriHolder uri;
    public final ScreenRotation rotation;

    public ExternalVideo(ContentUriHolder uri, ScreenRotation rotation) {
        super();
        // Only rotation is null-checked here, but equals and hashCode call methods on uri, so both
        // assume it is non-null.
        Preconditions2.checkNotNullParameter(rotation, "rotation");
        this.uri = uri;
        this.rotation = rotation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalVideo)) {
            return false;
        }
        ExternalVideo other = (ExternalVideo) obj;
        // Each float comparison compares a constant with itself and is always true, so equality
        // depends only on uri and rotation.
        return this.uri.equals(other.uri) && Float.compare(0.0f, 0.0f) == 0 && Float.compare(1.0f, 1.0f) == 0 && Float.compare(1.0f, 1.0f) == 0 && this.rotation == other.rotation;
    }

    @Override
    public final int hashCode() {
        // The fixed start 0.0, end 1.0 and volume 1.0 are folded into the hash, so the hash still
        // varies only with uri and rotation.
        int hash = HashUtils3.combineHash(1.0f, HashUtils3.combineHash(1.0f, HashUtils3.combineHash(0.0f, this.uri.hashCode() * 31)));
        return this.rotation.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "ExternalVideo(uri=" + this.uri + ", startPosition=0.0, endPosition=1.0, volume=1.0, rotation=" + this.rotation + ")";
    }
}
