/*
 * Maps each LensCore to an observable built from its lifecycle events. Those events are filtered
 * by LifecycleFilter and then flat-mapped through a binding of the core and the stored owner.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreObservableMapper implements Mapper {
    public final LensStreamOwner lensCoreFactory;

    public LensCoreObservableMapper(LensStreamOwner lensStreamOwner) {
        this.lensCoreFactory = lensStreamOwner;
    }

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object obj) {
        // The cast makes any other input type fail with ClassCastException.
        LensCore lensCore = (LensCore) obj;
        Preconditions2.checkNotNull(lensCore, "lensCore");
        LensCoreBinding lensCoreBinding = new LensCoreBinding(lensCore, this.lensCoreFactory);
        return lensCore.lifecycle().events().filter(LifecycleFilter.INSTANCE).flatMap(new LifecycleMapper3(lensCoreBinding));
    }
}
