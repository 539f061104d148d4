package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

/** The engine's core manager with the id of the thread it was made on, the only thread that may drive it. */
public final class LensCoreHandle {
    public final long threadId;
    public final LSCoreManagerWrapper wrapper;

    public LensCoreHandle(long threadId, LSCoreManagerWrapper wrapper) {
        this.threadId = threadId;
        this.wrapper = wrapper;
    }
}
