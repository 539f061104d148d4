/*
 * Supplier whose get call creates a new RemoveFilterByIdOperation over the lens core each time. It
 * logs the creation under the DefaultLensCore tag and returns a SessionSubscriptionFactory
 * wrapping that operation.
 */
package com.belrorix.camerakit.internal;

public final class RemoveFilterByIdFactory extends LambdaBase implements Supplier {
    public final DefaultLensCore dependencies;

    @Override
    public final Object get() {
        DefaultLensCore dependencies = this.dependencies;
        LensCoreContext core = dependencies.lensCore;
        RemoveFilterByIdOperation registry = new RemoveFilterByIdOperation(core, dependencies);
        SharedState.lock.log("DefaultLensCore", "Created: " + registry);
        return new SessionSubscriptionFactory(registry, core, dependencies);
    }

    public RemoveFilterByIdFactory(DefaultLensCore dependencies) {
        super(0);
        this.dependencies = dependencies;
    }
}
