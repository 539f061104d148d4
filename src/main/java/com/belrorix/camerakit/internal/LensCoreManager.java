package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

/**
 * Holds the engine's core manager: its handle is made once, on first use, on the core's thread, and
 * each operation attaches the manager it drives before a call.
 */
public final class LensCoreManager {
    public final SafeLazy handle;
    public volatile LSCoreManagerWrapper attached;

    public LensCoreManager(Supplier handleFactory) {
        this.handle = new SafeLazy(handleFactory);
    }

    public static void attach(LensCoreManager manager, LSCoreManagerWrapper wrapper) {
        manager.attached = wrapper;
    }
}
