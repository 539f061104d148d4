/*
 * A paging strategy with a fixed page size of 15 and a signal observer for loading the next page.
 * Equality and hash depend only on the signal.
 */
package com.belrorix.camerakit.internal;

public final class SingleLoadNextPage extends PagingStrategy {
    public final ObserverWrapper loadNextPageSignal;

    public SingleLoadNextPage(ObserverWrapper observerWrapper) {
        this.loadNextPageSignal = observerWrapper;
    }

    @Override // com.belrorix.camerakit.internal.PagingStrategy
    public final ObserverWrapper getLoadNextPageSignal() {
        return this.loadNextPageSignal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleLoadNextPage)) {
            return false;
        }
        SingleLoadNextPage singleLoadNextPage = (SingleLoadNextPage) obj;
        singleLoadNextPage.getClass();
        return this.loadNextPageSignal.equals(singleLoadNextPage.loadNextPageSignal);
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(15) is 15, so the result is the signal's hash plus 465.
        return this.loadNextPageSignal.hashCode() + (Integer.hashCode(15) * 31);
    }

    @Override
    public final String toString() {
        return "Single(mediasPerPage=15, loadNextPageSignal=" + this.loadNextPageSignal + ")";
    }
}
