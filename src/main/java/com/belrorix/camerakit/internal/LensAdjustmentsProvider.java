/*
 * Builds a lens lifecycle controller from a lens repository and the lens core session, wiring in a
 * transformer chain and the shared clock singletons. Each get() builds a new controller.
 */
package com.belrorix.camerakit.internal;

public final class LensAdjustmentsProvider implements Provider3 {
    public final Provider3 lensRepositoryProvider;
    public final DelegatingProvider lensCoreComponentProvider;

    public LensAdjustmentsProvider(Provider3 lensRepositoryProvider, DelegatingProvider lensCoreComponentProvider) {
        this.lensRepositoryProvider = lensRepositoryProvider;
        this.lensCoreComponentProvider = lensCoreComponentProvider;
    }

    @Override
    public final Object get() {
        CallFactory lensRepository = (CallFactory) lensRepositoryProvider.get();
        SessionBridge sessionBridge = (SessionBridge) lensCoreComponentProvider.get();

        Preconditions2.checkParameterNotNull(lensRepository, "lensRepository");
        // The dotted path labels the module method. Together with the session's schedulers it
        // forms the dependencies whose first layer becomes the transformer chain passed to the
        // controller.
        DottedPath dottedPath = new DottedPath("LensAdjustmentsComponent.Module#lensLayersLensCoreObservableTransformer");
        DisposableSchedulersProvider disposableSchedulersProvider = sessionBridge.session;
        LensesDependencies lensesDependencies = new LensesDependencies(dottedPath, disposableSchedulersProvider);

        SystemClock2 systemClock = SystemClock2.INSTANCE;
        Clock2 clock = Clock2.INSTANCE;
        LensCoreTransformer chain = lensesDependencies.firstLayer;

        return new LensLifecycleController(lensRepository, chain, systemClock, clock);
    }
}
