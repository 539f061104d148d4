/*
 * Maps a request to a chained source. First comes the upstream, delayed by 500 ms on the owner's
 * computation scheduler, with FALSE as an extra item. It is followed by a flow built from the
 * owner, the request and the lens adjustments mapped by a toggle for that request.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class TimedRetryTransformer implements Mapper {

    public final LensAdjustmentsTransformer owner;

    public TimedRetryTransformer(LensAdjustmentsTransformer owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        final ModelState request = (ModelState) o;
        Preconditions2.checkNotNull(request, "request");
        LensAdjustmentsTransformer owner = this.owner;
        StreamSource lensAdjustments = owner.lensAdjustmentsSource;
        SourceAdapter adapted = new SourceAdapter(lensAdjustments);
        Boolean initial = Boolean.FALSE;
        DefaultValueSource withDefault = new DefaultValueSource(adapted, initial);
        ToggleLensMapper toggle = new ToggleLensMapper(request);
        MappingSource mapped = new MappingSource(withDefault, toggle);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = owner.schedulers.computation;
        ModelLookup upstream = owner.upstreamSource;
        // Each null check runs just before its object is used to build a source.
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        DelaySource delayed = new DelaySource(upstream, 500L, unit, scheduler);
        Objects.requireNonNull(initial, "item is null");
        ItemSource withItem = new ItemSource(delayed, null, initial);
        ConditionalFilterFlow flow = new ConditionalFilterFlow(owner, request, mapped);
        return new ChainedSource(withItem, flow);
    }
}
