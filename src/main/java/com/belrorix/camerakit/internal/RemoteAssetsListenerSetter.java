/*
 * One-argument function, with arity 1 passed to the base, that takes a wrapper, logs the listener
 * it holds and installs that listener on the wrapper. It returns the unit value, so it fits where
 * a function result is expected.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

/**
 * Sets the given remote assets listener on the LensCore wrapper it is applied to.
 */
public final class RemoteAssetsListenerSetter extends LambdaBase implements Function12 {

    public final RemoteAssetsListener listener;

    public RemoteAssetsListenerSetter(RemoteAssetsListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object v) {
        // A non-wrapper argument throws ClassCastException before the null check runs.
        final LSCoreManagerWrapper source = (LSCoreManagerWrapper) v;
        Preconditions2.checkNotNull(source, "$this$postAndAddToDispose");
        LensLibraryLog.logger.debug("DefaultRemoteAssetsProcessor", "setRemoteAssetsListener: [" + listener + "]");
        source.setRemoteAssetsListener(listener);
        return UnitValue.instance;
    }
}
