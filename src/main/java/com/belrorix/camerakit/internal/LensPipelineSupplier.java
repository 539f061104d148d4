/*
 * Producer that assembles the lens processing stream from PipelineDependencies. Each invoke call
 * builds a new chain, in which updates are observed on DefaultScheduler, mapped to keys and folded
 * into a map. The map's values are then switch-mapped and combined with the distinct state source,
 * resolved through DependenciesMapper and mapped through ProcessorResultMapper. The result is
 * shared through ShareLatestTransformer.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ConcurrentHashMap;

public final class LensPipelineSupplier extends LambdaBase implements Producer {
    public final PipelineDependencies dependencies;

    public LensPipelineSupplier(PipelineDependencies pipelineDependencies) {
        super(0);
        this.dependencies = pipelineDependencies;
    }

    @Override
    public final Object invoke() {
        PipelineDependencies pipelineDependencies = this.dependencies;
        Observable observable = pipelineDependencies.updates;
        DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
        // getClass throws NullPointerException here if updates is null, so that fails early.
        observable.getClass();
        int bufferSize = AbstractEmitterTask.bufferSize;
        // bufferSize must be positive before it is passed to ObserveOnObservable.
        ArgumentChecks.verifyPositive(bufferSize, "bufferSize");
        // The ConcurrentHashMap seed for scan is created once per invoke, so every subscription to
        // this returned stream starts from that same map object.
        Observable result = FlowFactory.combineLatest(new ObserveOnObservable(observable, scheduler, bufferSize).map(ItemKeyMapper.INSTANCE).scan(new ConcurrentHashMap(), ConcurrentMapAccumulator.INSTANCE).switchMap(ConcurrentMapValuesMapper.INSTANCE), pipelineDependencies.stateSource.distinctUntilChanged()).switchMap(new DependenciesMapper(pipelineDependencies)).distinctUntilChanged().map(new ProcessorResultMapper(pipelineDependencies)).compose(ShareLatestTransformer.INSTANCE);
        return result;
    }
}
