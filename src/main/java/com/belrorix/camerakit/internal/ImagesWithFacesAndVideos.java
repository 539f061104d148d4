/*
 * Media query with a fixed page size of 15 whose identity depends only on its next-page signal.
 */
package com.belrorix.camerakit.internal;

public final class ImagesWithFacesAndVideos extends MediaQuery {
    public final DownloadSignal loadNextPageSignal;

    public ImagesWithFacesAndVideos(DownloadSignal loadNextPageSignal) {
        this.loadNextPageSignal = loadNextPageSignal;
    }

    @Override
    public final DownloadSignal getLoadNextPageSignal() {
        return this.loadNextPageSignal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagesWithFacesAndVideos)) {
            return false;
        }
        ImagesWithFacesAndVideos other = (ImagesWithFacesAndVideos) obj;
        other.getClass();
        // Only the signal is compared, since the page size is the same constant in every instance;
        // a null signal here throws NullPointerException.
        if (!this.loadNextPageSignal.equals(other.loadNextPageSignal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 15 times 31, i.e. 465, plus the signal's hash, so equal signals give equal
        // hashes as equals requires.
        int i = Integer.hashCode(15) * 31;
        return this.loadNextPageSignal.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "ImagesWithFacesAndVideos(mediasPerPage=15, loadNextPageSignal=" + this.loadNextPageSignal + ")";
    }
}
