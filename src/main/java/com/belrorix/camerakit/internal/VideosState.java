/*
 * Media query for videos with a fixed page size of 15, whose equality depends only on its
 * load-next-page signal.
 */
package com.belrorix.camerakit.internal;

public final class VideosState extends MediaQuery {
    public final ObserverWrapper loadNextPageSignal;

    public VideosState(ObserverWrapper loadNextPageSignal) {
        this.loadNextPageSignal = loadNextPageSignal;
    }

    @Override
    public final ObserverWrapper getLoadNextPageSignal() {
        return this.loadNextPageSignal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideosState)) {
            return false;
        }
        VideosState videosState = (VideosState) obj;
        if (!this.loadNextPageSignal.equals(videosState.loadNextPageSignal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant page size adds a fixed 465 (15 times 31), so hashes differ from the
        // signal's own only by that offset and stay consistent with equals.
        return this.loadNextPageSignal.hashCode() + (Integer.hashCode(15) * 31);
    }

    @Override
    public final String toString() {
        return "Videos(mediasPerPage=15, loadNextPageSignal=" + this.loadNextPageSignal + ")";
    }
}
