/*
 * Maps a lifecycle state to a foreground flag as an observable. A resumed state emits true, an
 * AbstractPairSource state emits false, and any other state yields an empty observable that emits
 * nothing.
 */
package com.belrorix.camerakit.internal;

public final class ForegroundLifecycleMapper implements Mapper {

    public static final ForegroundLifecycleMapper INSTANCE = new ForegroundLifecycleMapper();

    @Override
    public  final Object apply(Object o) {
        AbstractBase2 lifecycle = (AbstractBase2) o;
        Preconditions2.checkNotNullParameter(lifecycle, "lifecycle");
        return lifecycle instanceof ResumedLifecycle ? Observable.just(Boolean.TRUE) : lifecycle instanceof AbstractPairSource ? Observable.just(Boolean.FALSE) : EmptyObservable.INSTANCE;
    }
}
