/*
 * Transforms an upstream Observable by combining it with a stored observable and with a source
 * derived from the subscriber. The combined values pass the lens policy, are mapped through a
 * LensesMapper that holds this transformer, and are finally wrapped in a SourceSubscribeOperator
 * together with ViewGroupEqualityCheck.
 */
package com.belrorix.camerakit.internal;

public final class LensesSourceTransformer implements SourceTransformer {
    public final Observable observable;
    public final LensesDependencies dependencies;
    public final ChainedSubscriber2 subscriber;
    public final RunEventRepository repository;

    public LensesSourceTransformer(
            Observable observable,
            ChainedSubscriber2 subscriber,
            LensesDependencies dependencies
    ) {
        // The repository is always RunEventRepository.DEFAULT; the constructor takes no repository
        // argument.
        RunEventRepository repository = RunEventRepository.DEFAULT;
        this.observable = observable;
        this.subscriber = subscriber;
        this.dependencies = dependencies;
        this.repository = repository;
    }

    @Override
    public final EventQueue apply(Observable upstream) {
        Preconditions2.checkNotNull(upstream, "upstream");
        // Builds the third source from Observable.O of Rectangle.EMPTY and the subscriber, maps it
        // with ResultMapper, then applies M.
        SourceSubscribeOperator subscriberSource = Observable.x(Observable.O(Rectangle.EMPTY), subscriber).Q(ResultMapper.INSTANCE).M();
        CombineFunctions combiner = CombineFunctions.INSTANCE;

        // Observable.y receives the sources in the order upstream, stored observable, subscriber
        // source, with ThreeArgFunction over CombineFunctions; A then takes the dependencies'
        // lensPolicy before Q maps through LensesMapper.
        ObserverWrapper combined = Observable.y(new EventQueue[]{
                upstream,
                this.observable,
                subscriberSource
        }, new ThreeArgFunction(combiner), AbstractEmitterTask.DEFAULT)
                .A(this.dependencies.lensPolicy).Q(new LensesMapper(this));
        ViewGroupEqualityCheck equalityCheck = ViewGroupEqualityCheck.INSTANCE;
        return new SourceSubscribeOperator(combined, equalityCheck);
    }
}
