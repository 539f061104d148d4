/*
 * Runs an input list through a mapping stage and a main-scheduler stage. It either blocks for the
 * result or returns the mapping pipeline wrapped with start and finish callbacks. Both execute and
 * transformWithCallbacks wrap the input in ListX, map it with a function that holds this instance,
 * and collect the mapped output back into a list. execute then waits for that list and hands it to
 * filterApplicator.getMainScheduler().apply. Equality and hashing use both fields.
 */
package com.belrorix.camerakit.internal;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ApplyFiltersWithTransformer implements FilterApplicator {
    public final ThreadSchedulers filterApplicator;
    public final RequestMapper2 transformer;

    public ApplyFiltersWithTransformer(ThreadSchedulers filterApplicator, RequestMapper2 mapper) {
        Preconditions2.checkParameterNotNull(filterApplicator, "filterApplicator");
        this.filterApplicator = filterApplicator;
        this.transformer = mapper;
    }

    @Override
    public final Object execute(Object inputObject) {
        List input = (List) inputObject;
        Preconditions2.checkParameterNotNull(input, "input");
        ListX listObservable = new ListX(input);
        ProjectionFunction function = new ProjectionFunction(this);
        MappedSource map = new MappedSource(listObservable, function);
        // Validates the constant capacity hint 16 before the collecting source is built.
        ArgumentChecks.verifyPositive(16, "capacityHint");
        ModelLookup service = new ListCollectingSource(map);
        BlockingResultObserver observer = new BlockingResultObserver();
        // The observer is subscribed before blockingGet is called, so that it can receive the
        // collected list that blockingGet returns.
        service.subscribe(observer);
        Object result = observer.blockingGet();
        Preconditions2.checkValueNotNull(result, "override fun execute(inp\u2026e(transformedInput)\n    }");
        List transformedInput = (List) result;
        return (List) filterApplicator.getMainScheduler().apply(transformedInput);
    }

    @Override
    public final Object executeInput(PipelineInput input) {
        // The input must itself be a List, or the cast throws ClassCastException before execute
        // runs.
        return (List) execute((List) input);
    }

    @Override
    public final EventStream timeout(long duration, TimeUnit timeUnit) {
        Preconditions2.checkParameterNotNull(timeUnit, "timeUnit");
        // The duration is ignored and no stream is built; only timeUnit is null-checked.
        return EmptyResult.INSTANCE;
    }

    @Override
    public final ModelLookup transformWithCallbacks(Object inputObject, Supplier onStarted, Callback onFinished) {
        List input = (List) inputObject;
        Preconditions2.checkParameterNotNull(input, "input");
        Preconditions2.checkParameterNotNull(onStarted, "onStarted");
        Preconditions2.checkParameterNotNull(onFinished, "onFinished");
        ListX listObservable = new ListX(input);
        TransformFunction transformFunction = new TransformFunction(this);
        MappedSource map = new MappedSource(listObservable, transformFunction);
        ArgumentChecks.verifyPositive(16, "capacityHint");
        ListCollectingSource service = new ListCollectingSource(map);
        // Unlike execute, this method makes no subscribe call and skips the main-scheduler stage.
        // The caller gets the collecting source wrapped in a notifier that holds onStarted and
        // onFinished.
        return new NotifyingSource(service, new StartFinishNotifier(this, onStarted, onFinished));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApplyFiltersWithTransformer)) {
            return false;
        }
        ApplyFiltersWithTransformer applyFiltersWithTransformer = (ApplyFiltersWithTransformer) obj;
        if (!Preconditions2.areEqual(filterApplicator, applyFiltersWithTransformer.filterApplicator)) {
            return false;
        }
        return Preconditions2.areEqual(this.transformer, applyFiltersWithTransformer.transformer);
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the filterApplicator hash plus the transformer hash, over the same two
        // fields equals compares; for example, hashes 2 and 5 give 67.
        return this.transformer.hashCode() + (this.filterApplicator.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ApplyFiltersWithTransformer(filterApplicator=" + this.filterApplicator + ", transformer=" + this.transformer + ')';
    }
}
