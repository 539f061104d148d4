/*
 * Value object for a paged state with a fixed page size of 15 and a next-page signal. Because the
 * page size never varies, equality and hashing depend only on the signal.
 */
package com.belrorix.camerakit.internal;

public final class MultiplePagesState extends AbstractTask {
    public final ObserverWrapper loadNextPageSignal;

    public MultiplePagesState(ObserverWrapper observerWrapper) {
        this.loadNextPageSignal = observerWrapper;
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
        if (!(obj instanceof MultiplePagesState)) {
            return false;
        }
        MultiplePagesState multiplePagesState = (MultiplePagesState) obj;
        multiplePagesState.getClass();
        // A null signal on this object throws NullPointerException here, and likewise in hashCode.
        return this.loadNextPageSignal.equals(multiplePagesState.loadNextPageSignal);
    }

    @Override
    public final int hashCode() {
        // The constant page size is folded in: Integer.hashCode(15) is 15, so the hash equals the
        // signal's hash plus 465.
        return this.loadNextPageSignal.hashCode() + (Integer.hashCode(15) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Multiple(mediasPerPage=");
        sb2.append(15);
        sb2.append(", loadNextPageSignal=");
        sb2.append(this.loadNextPageSignal);
        sb2.append(")");
        return sb2.toString();
    }
}
