/*
 * Collects a source, processor, scheduler, timeout, result filter and per-class event handlers,
 * then builds a Pipeline whose completion is already subscribed. setSource and at least one
 * addEntry must run before build, and timeout and resultFilter must be assigned.
 */
package com.belrorix.camerakit.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PipelineBuilder {
    public final LinkedHashMap entries = new LinkedHashMap();
    public LambdaBase processorType;
    public Map extras;
    public ResultFilter resultFilter;
    public SchedulerConfig scheduler;
    public EventStream source;
    public Long timeout;

    public final Pipeline build() {
        // The scheduler is the only input not required here, so it may be null.
        NullChecks.requireSet(EventStream.class, this.source);
        NullChecks.requireSet(ProcessorFunction.class, this.processorType);
        NullChecks.requireSet(Map.class, this.extras);
        NullChecks.requireSet(Long.class, this.timeout);
        NullChecks.requireSet(TypeMarker.class, this.resultFilter);
        Pipeline pipeline = new Pipeline(this.resultFilter, this.source, (ProcessorFunction) this.processorType, this.scheduler, this.extras, this.timeout);
        CompletableBase completableBase = (CompletableBase) pipeline.completable.get();
        EmptyCompletableObserver observer = new EmptyCompletableObserver();
        completableBase.subscribe(observer);
        // The observer is tied to the pipeline's disposables, so disposing that scope ends the
        // subscription started above.
        DisposalHelper.add(pipeline.scope.disposables, observer);
        return pipeline;
    }

    public final void setScheduler(SchedulerConfig schedulerConfig) {
        this.scheduler = schedulerConfig;
    }

    public final void setSource(EventStream eventStream, IsAllowedClass isAllowedClass) {
        this.source = eventStream;
        this.processorType = isAllowedClass;
    }

    public final void addEntry(Class cls, String str, EventConverter eventConverter, EventPublisher eventPublisher, int i, long j) {
        if (i > 0) {
            // Adding the same class again replaces its handler but keeps its first insertion
            // position. extras is recopied read-only after each add.
            this.entries.put(cls, new EventHandler(str, eventConverter, eventPublisher, i, j));
            this.extras = MapHelpers.readOnlyCopy(this.entries);
            return;
        }
        throw new IllegalArgumentException("countToPublish must be greater than 0");
    }
}
