/*
 * For each LensCore received, builds an Observable that combines preloading lens changes with
 * runtime state. Runtime state comes from lensCore.runtime().state(), and active lenses come from
 * the repository's states; each passes through the same M().P().V() chain. Both feed a
 * RuntimeStateFetcher, which TimingsCombiner applies to the output of nh3.
 */
package com.belrorix.camerakit.internal;

public final class LensStateMapper implements Mapper {
    public final LensStateRepository lensStateSource;

    public LensStateMapper(LensStateRepository lensStateSource) {
        this.lensStateSource = lensStateSource;
    }

    @Override
    public final Object apply(Object obj) {
        LensCore lensCore = (LensCore) obj;
        Preconditions2.checkNotNullParameter(lensCore, "lensCore");
        no2 runtimeState = lensCore.runtime().state().Q(RuntimeStateMapping.INSTANCE).M().P().V();
        no2 activeLenses = this.lensStateSource.states.Q(ActiveLensesMapping.INSTANCE).M().P().V();
        RuntimeStateFetcher fetchingRuntimeState = new RuntimeStateFetcher(activeLenses, lensCore, runtimeState);
        p20 lensChanges = lensCore.runtime().state().h(LensChangeFilter.INSTANCE);
        cv1 preloadingLensId = new cv1(lensChanges);
        eg1 runtimeStateSource = new eg1(runtimeState);
        return new nh3(preloadingLensId, runtimeStateSource).S(new TimingsCombiner(fetchingRuntimeState));
    }
}
