package com.belrorix.camerakit.internal;

public final class LensCoreFactory7 extends LambdaBase implements Supplier {
    public final DefaultFilterApplicator2 dependencies;

    /**
     * Each call builds a new registry and session around the same core and logs the registry.
     */
    @Override
    public final Object get() {
        DefaultFilterApplicator2 dependencies = this.dependencies;
        LensCoreContext core = dependencies.lensCore;
        DefaultFilterApplicator3 registry = new DefaultFilterApplicator3(core, dependencies);
        SharedState.lock.log("DefaultLensCore", "Created: " + registry);
        return new SessionSubscriptionFactory(registry, core, dependencies);
    }

    public LensCoreFactory7(DefaultFilterApplicator2 dependencies) {
        super(0);
        this.dependencies = dependencies;
    }
}
