/*
 * One-argument callback that disposes the captured core manager and returns the unit value; the
 * argument must be a core manager wrapper, but it is only null-checked and not otherwise used.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class CoreManagerAction extends LambdaBase implements Function12 {
    public final CoreManager coreManager;

    public CoreManagerAction(CoreManager pendingProcessorScheduler) {
        super(1);
        this.coreManager = pendingProcessorScheduler;
    }

    @Override
    public final Object invoke(Object obj) {
        Checks.checkNotNull((LSCoreManagerWrapper) obj, "$this$postAndAddToDispose");
        CoreManager.dispose(this.coreManager);
        return UnitValue.INSTANCE;
    }
}
