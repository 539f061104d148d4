package com.belrorix.camerakit.internal;

public final class LensCoreFactory3 extends LambdaBase implements Supplier {
    public LensCoreFactory3(DefaultFilterApplicator2 defaultFilterApplicator2) {
        super(0);
        this.configHolder = defaultFilterApplicator2;
    }

    public final DefaultFilterApplicator2 configHolder;

    @Override
    public final Object get() {
        LensCoreContext lensCoreContext = this.configHolder.lensCore;
        DefaultFilterApplicator7 defaultFilterApplicator7 = new DefaultFilterApplicator7(lensCoreContext);
        SharedState.lock.log("DefaultLensCore", "Created: " + defaultFilterApplicator7);
        return defaultFilterApplicator7;
    }
}
