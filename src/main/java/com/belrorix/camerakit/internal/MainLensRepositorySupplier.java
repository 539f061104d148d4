/*
 * Provider that builds the main lens repository by mapping adjustment-to-lens bindings into a
 * flowable and passing it, wrapped in a FlowableLensSource, to a configurable transformer
 * function.
 */
package com.belrorix.camerakit.internal;

public final class MainLensRepositorySupplier implements Provider3 {
    public final InstanceFactory transformerHolder;
    public final Provider3 bindingsProvider;

    public MainLensRepositorySupplier(InstanceFactory instanceFactory, Provider3 provider3) {
        this.transformerHolder = instanceFactory;
        this.bindingsProvider = provider3;
    }

    @Override
    public final Object get() {
        Function12 transformer = (Function12) this.transformerHolder.instance;
        Observable observable = (Observable) this.bindingsProvider.get();
        Preconditions2.checkNotNullParameter(transformer, "lensRepositoryTransformer");
        Preconditions2.checkNotNullParameter(observable, "adjustmentToLensBindings");
        // Each binding is mapped by AdjustmentLensMapper, then the stream is converted with the
        // LATEST backpressure strategy.
        AbstractEmitterTask flowable = observable.map(AdjustmentLensMapper.INSTANCE).toFlowable(BackpressureStrategy.LATEST);
        CallFactory lensRepository = (CallFactory) transformer.invoke(new FlowableLensSource(flowable));
        // The transformer's result is checked before being returned.
        NullChecks.checkNotNull(lensRepository);
        return lensRepository;
    }
}
