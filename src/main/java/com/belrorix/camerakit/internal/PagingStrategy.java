package com.belrorix.camerakit.internal;

/** The common base of SingleLoadNextPage; each kind gives the members below. */
public abstract class PagingStrategy {
    public abstract ObserverWrapper getLoadNextPageSignal();
}
