package com.belrorix.camerakit.internal;

import kotlin.Pair;

import java.util.concurrent.TimeUnit;

public final class DefaultFilterApplicator implements FilterApplicator {

    public final FilterPipeline filters;
    public final LensCoreContext prehookFactory;
    public final UriResolver uriResolver;

    public DefaultFilterApplicator(
            FilterPipeline filters,
            LensCoreContext prehookFactory,
            UriResolver uriResolver
    ) {
        this.filters = filters;
        this.prehookFactory = prehookFactory;
        this.uriResolver = uriResolver;
    }

    @Override
    public final ModelLookup start(
            Object target,
            Supplier onStarted,
            ResultCallback onFinished
    ) {
        // start only builds the task; nothing runs here.
        Preconditions2.checkNotNullParameter(onStarted, "onStarted");
        Preconditions2.checkNotNullParameter(onFinished, "onFinished");
        return ModelLookup.create(new FilterApplyTask(
                prehookFactory, target, filters, onStarted, onFinished, uriResolver));
    }

    @Override
    public final Observable withTimeout(long value, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        FiltersSource filter = new FiltersSource(filters);
        // switchMap drops the previous timeout stream whenever the filters emit again.
        return new SourceObservable(filter).switchMap(new FilterTimeoutMapper(value, timeUnit, filters));
    }

    /**
     * Blocks the calling thread until the uri lookup emits.
     */
    @Override
    public final Object apply(Object rendererCommand) {
        ModelState modelState = (ModelState) rendererCommand;
        SharedState.lock.log("DefaultFilterApplicator", "requesting uri for " + modelState);

        Single single = ModelLookup.fromCallable(new UriRequestCallable(uriResolver, modelState));

        UriMapper mapper = new UriMapper(uriResolver, modelState);

        ModelLookup map = new MappedLookup(single, mapper);
        BlockingObserver observer = new BlockingObserver();
        map.subscribe(observer);

        Object prehookObject = observer.blockingGet();
        // A null lookup result fails here and never reaches the filters.
        Preconditions2.checkNotNullExpressionValue(prehookObject, "prehookFactory(input).blockingGet()");
        Pair transformation = new Pair(rendererCommand, prehookObject);
        return filters.apply(transformation);
    }

    /**
     * The typed overload forwards, so both entry points run the same lookup.
     */
    @Override
    public final Object apply(RendererCommand command) {
        return apply((Object) command);
    }

}
