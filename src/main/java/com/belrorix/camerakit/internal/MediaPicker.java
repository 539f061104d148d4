/*
 * Interface control value carrying a media selection mode, with equality, hash and string form
 * based only on that mode.
 */
package com.belrorix.camerakit.internal;

public final class MediaPicker extends InterfaceControl {
    public final MediaSelection mode;

    public MediaPicker(MediaSelection mode) {
        super();
        Preconditions2.checkNotNullParameter(mode, "mode");
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaPicker)) {
            return false;
        }
        // Modes are compared by reference, so two pickers are equal only when they hold the same
        // mode instance.
        return this.mode == ((MediaPicker) other).mode;
    }

    @Override
    public final int hashCode() {
        return this.mode.hashCode();
    }

    @Override
    public final String toString() {
        return "MediaPicker(mode=" + this.mode + ")";
    }
}
