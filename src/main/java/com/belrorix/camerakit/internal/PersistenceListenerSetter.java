/*
 * Callback that, given the core manager wrapper, logs the holder's current persistence listener
 * and installs it on the wrapper, then returns UnitValue. The listener is read from the holder
 * when invoke runs, not at construction, so a listener set on the holder later is the one
 * installed.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class PersistenceListenerSetter extends LambdaBase implements Function12 {

    public final LensAudioHolder listenerHolder;

    public PersistenceListenerSetter(LensAudioHolder listenerHolder) {
        super(1);
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final Object invoke(Object o) {
        LSCoreManagerWrapper it = (LSCoreManagerWrapper) o;

        // The argument must be non-null before the wrapper is touched.
        Preconditions2.checkNotNullParameter(it, "$this$postAndAddToDispose");

        LensLibraryLog logger = LensLibraryLog.logger;
        LensAudioHolder holder = this.listenerHolder;

        logger.debug("DefaultPersistenceProcessor", "setPersistenceListener, persistenceListener: [" + holder.stateListener + "]");

        it.setPersistenceListener(holder.stateListener);

        return UnitValue.INSTANCE;
    }
}
