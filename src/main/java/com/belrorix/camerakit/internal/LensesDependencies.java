/*
 * Wires the lens dependency graph for one scope and scheduler environment. Each component is
 * wrapped in a SafeLazy whose initializer receives this object. The five layers and the lens
 * policy are forced inside the constructor. The frame cache, lens cache and fallback provider stay
 * lazy and are exposed as fields.
 */
package com.belrorix.camerakit.internal;

public final class LensesDependencies implements QualifiedSchedulers {

    public final LensLayer firstLayer;
    public final LensLayer secondLayer;
    public final LensLayer thirdLayer;
    public final LensLayer fourthLayer;
    public final LensLayer fifthLayer;
    public final LensPolicy lensPolicy;

    public final DottedPath scope;
    public final DisposableSchedulersProvider environment;

    public final SafeLazy frameCache;
    public final SafeLazy lensCache;
    public final SafeLazy fallbackProvider;

    public LensesDependencies(DottedPath scope, DisposableSchedulersProvider environment) {
        this.scope = scope;
        this.environment = environment;

        // Each initializer is handed this object while construction is still running.
        FirstLayerInitializer firstLayerInitializer = new FirstLayerInitializer(this);
        SafeLazy firstLayerLazy = new SafeLazy(firstLayerInitializer);

        FrameCacheInitializer frameCacheInitializer = new FrameCacheInitializer(this);
        frameCache = new SafeLazy(frameCacheInitializer);

        SecondLayerInitializer secondLayerInitializer = new SecondLayerInitializer(this);
        SafeLazy secondLayerLazy = new SafeLazy(secondLayerInitializer);

        ThirdLayerInitializer thirdLayerInitializer = new ThirdLayerInitializer(this);
        SafeLazy thirdLayerLazy = new SafeLazy(thirdLayerInitializer);

        LensCacheInitializer lensCacheInitializer = new LensCacheInitializer(this);
        lensCache = new SafeLazy(lensCacheInitializer);

        FourthLayerInitializer fourthLayerInitializer = new FourthLayerInitializer(this);
        SafeLazy fourthLayerLazy = new SafeLazy(fourthLayerInitializer);

        FifthLayerInitializer fifthLayerInitializer = new FifthLayerInitializer(this);
        SafeLazy fifthLayerLazy = new SafeLazy(fifthLayerInitializer);

        SchedulerFactory2 schedulerFactory2 = new SchedulerFactory2(this);
        new SafeLazy(schedulerFactory2);

        // The fallback initializer is a shared instance that does not receive this object.
        FallbackProviderInitializer fallbackProviderInitializer = FallbackProviderInitializer.INSTANCE;
        fallbackProvider = new SafeLazy(fallbackProviderInitializer);

        LensPolicyInitializer lensPolicyInitializer = new LensPolicyInitializer(this);
        SafeLazy lensPolicyLazy = new SafeLazy(lensPolicyInitializer);

        // The layers and policy are read only after every SafeLazy field has been assigned, so an
        // initializer that reads those fields from its getValue finds them set.
        firstLayer = (LensLayer) firstLayerLazy.getValue();
        secondLayer = (LensLayer) secondLayerLazy.getValue();
        thirdLayer = (LensLayer) thirdLayerLazy.getValue();
        fourthLayer = (LensLayer) fourthLayerLazy.getValue();
        fifthLayer = (LensLayer) fifthLayerLazy.getValue();
        lensPolicy = (LensPolicy) lensPolicyLazy.getValue();
    }
}
