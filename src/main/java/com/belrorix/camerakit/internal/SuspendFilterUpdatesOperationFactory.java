/*
 * Each get call builds a new SuspendFilterUpdatesOperation from the held DefaultLensCore's lens
 * core context and logs the new operation under the tag "DefaultLensCore".
 */
package com.belrorix.camerakit.internal;

public final class SuspendFilterUpdatesOperationFactory extends LambdaBase implements Supplier {
    public SuspendFilterUpdatesOperationFactory(DefaultLensCore defaultLensCore) {
        super(0);
        this.configHolder = defaultLensCore;
    }

    public final DefaultLensCore configHolder;

    @Override
    public final Object get() {
        // The context is read on every call rather than at construction, so the operation uses the
        // current lensCore.
        LensCoreContext lensCoreContext = this.configHolder.lensCore;
        SuspendFilterUpdatesOperation suspendFilterUpdatesOperation = new SuspendFilterUpdatesOperation(lensCoreContext);
        SharedState.lock.log("DefaultLensCore", "Created: " + suspendFilterUpdatesOperation);
        return suspendFilterUpdatesOperation;
    }
}
