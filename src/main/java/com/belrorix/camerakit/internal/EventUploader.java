/*
 * Turns a batch of events into an upload stream. The feedback-reports flow is built once through
 * ModelLookup.cache. Each upload maps the events onto that flow and applies the response
 * transformer. It then wraps the result with the events in UploadObservable and subscribes on
 * config.fifthLayer.
 */
package com.belrorix.camerakit.internal;

public final class EventUploader implements ObservableSource2 {

    public final ResponseTransformer responseTransformer;
    public final LambdaBase source;
    public final AdaptedFunction target;
    public final CallableSubscription feedbackReportsFlow;
    public final LensesDependencies config;
    public final Clock wallClock;

    public EventUploader(LensCombiner source, Supplier target, LensesDependencies config, ResponseTransformer responseTransformer, Clock wallClock) {
        // source and target are stored as casts, so arguments of other concrete types fail here
        // with ClassCastException.
        this.source = (LambdaBase) source;
        this.target = (AdaptedFunction) target;
        this.config = config;
        Preconditions2.checkNotNull(responseTransformer, "responseTransformer");
        Preconditions2.checkNotNull(wallClock, "wallClock");
        this.responseTransformer = responseTransformer;
        this.wallClock = wallClock;
        this.feedbackReportsFlow = ModelLookup.cache(new UploadFlowFactory(this));
    }

    @Override
    public final ModelLookup upload(Iterable events) {
        Preconditions2.checkNotNull(events, "events");
        StubObservableMapper mapPlaceholder = new StubObservableMapper(this, events);
        CallableSubscription callableSubscription = this.feedbackReportsFlow;
        // getClass acts only as a null check on the cached flow.
        callableSubscription.getClass();
        ModelLookup flatMapPlaceholder = new FlowOperator(callableSubscription, mapPlaceholder);
        CustomMaxCount limitPlaceholder = new CustomMaxCount(3);
        ModelLookup limitObservable = flatMapPlaceholder.map(responseTransformer.transform(limitPlaceholder));
        return (new UploadObservable(limitObservable, null, events)).subscribeOn(this.config.fifthLayer);
    }
}
