/*
 * Loading state whose progress is always PlayerConstants.defaultTimeBase, checked with
 * Preconditions2 when constructed. Equality, hash and text all follow that single progress value,
 * so instances differ only if defaultTimeBase itself changes between constructions.
 */
package com.belrorix.camerakit.internal;

public final class LoadingState2 extends AbstractMarker5 {
    public final LoadingProgress progress;

    public LoadingState2() {
        LoadingProgress progress = PlayerConstants.defaultTimeBase;  // default progress value
        Preconditions2.checkNotNullParameter(progress, "progress");
        this.progress = progress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadingState2)) return false;
        LoadingState2 that = (LoadingState2) o;
        return Preconditions2.areEqual(this.progress, that.progress);
    }

    @Override
    public int hashCode() {
        return progress.hashCode();
    }

    @Override
    public String toString() {
        return "Loading(progress=" + progress + ")";
    }
}
