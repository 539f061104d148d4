/*
 * Builds a shared, replayed stream from the component's relay. Two filtered views of the relay are
 * combined and mapped to results. These are merged with a mapped, shared view of the whole relay
 * and then passed through LogicalOperator. Each get call builds a new pipeline.
 */
package com.belrorix.camerakit.internal;

public final class LazyObservableFactory extends LambdaBase implements Supplier {
    public final LazyFlowHolder component;

    public LazyObservableFactory(LazyFlowHolder lazyFlowHolder) {
        super(0);
        this.component = lazyFlowHolder;
    }

    @Override
    public final Object get() {
        LazyFlowHolder component = this.component;
        FilteredStream primary = component.relay.select(PrimaryFilter.INSTANCE);
        FilteredStream secondary = component.relay.select(SecondaryFilter.INSTANCE);
        LoggingObserver loggingObserver = new LoggingObserver(secondary);
        MultipleMatchSource matchSource = new MultipleMatchSource(primary);
        EventStream result = new CombinedStream(loggingObserver, matchSource).map(new SavedAnswerQuestionDao(component, primary));
        // This one shared, replayed stream feeds both the merge and LogicalOperator, so neither
        // has to subscribe to the relay on its own.
        SharedStream shared = component.relay.share().replay();
        return result.mergeWith(shared.map(SignalMapper.INSTANCE))
            .map(new LogicalOperator(shared))
            .share()
            .replay();
    }
}
