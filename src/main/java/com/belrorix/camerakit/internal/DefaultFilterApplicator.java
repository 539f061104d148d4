/*
 * FilterApplicator that decorates another one. apply resolves the model state's content URI
 * through the lens core's resource manager, blocks until that lookup yields a value, and hands the
 * wrapped applicator the original command paired with the resolved object. timeout is forwarded
 * unchanged. subscribe wraps the callbacks, this applicator and the target into an OperationTask
 * inside a ModelLookup.
 */
package com.belrorix.camerakit.internal;

import kotlin.Pair;

import java.util.concurrent.TimeUnit;

public final class DefaultFilterApplicator implements FilterApplicator {

    public final FilterApplicator filters;
    public final LensCoreContext prehookFactory;
    public final DefaultLensCore uriResolver;

    public DefaultFilterApplicator(
            FilterApplicator filters,
            LensCoreContext prehookFactory,
            DefaultLensCore uriResolver
    ) {
        this.filters = filters;
        this.prehookFactory = prehookFactory;
        this.uriResolver = uriResolver;
    }

    /**
     * Only the two callbacks are null-checked; target is passed through as given, and
     * UnitValue.INSTANCE is supplied as the task's last argument.
     */
    @Override
    public final ModelLookup subscribe(
            Object target,
            Supplier onStarted,
            Function12 onFinished
    ) {
        // subscribe only builds the task; nothing runs here.
        Preconditions2.checkNotNullParameter(onStarted, "onStarted");
        Preconditions2.checkNotNullParameter(onFinished, "onFinished");
        return ModelLookup.create(new OperationTask(
                prehookFactory, onStarted, this, target, onFinished, UnitValue.INSTANCE));
    }

    @Override
    public final Observable timeout(long value, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        // The timings of the core's apply call.
        return filters.timeout(value, timeUnit);
    }

    @Override
    public final Object apply(Object rendererCommand) {
        // The cast requires a ModelState; any other command type fails with ClassCastException
        // before logging.
        ModelState modelState = (ModelState) rendererCommand;
        SharedState.lock.log("DefaultFilterApplicator", "requesting uri for " + modelState);

        // The lens's content, opened by the core's resource manager.
        ModelLookup map = uriResolver.coreResourceManager.find(modelState.contentUri);
        BlockingObserver observer = new BlockingObserver();
        map.subscribe(observer);

        // apply blocks the calling thread here until the lookup delivers its value.
        Object prehookObject = observer.blockingGet();
        // A null result fails at this point, with the given expression text in the message.
        Preconditions2.checkNotNullExpressionValue(prehookObject, "prehookFactory(input).blockingGet()");
        // The original command comes first and the resolved object second, which is the order the
        // wrapped applicator receives.
        Pair transformation = new Pair(rendererCommand, prehookObject);
        return filters.apply(transformation);
    }

}
