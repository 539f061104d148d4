/*
 * Mapper that chooses a deferred flow from a visibility flag. False yields the sink itself. True
 * yields a chain that observes the repository for the request's lens key and hands the results to
 * a RequestResultHandler built from the sink and the request.
 */
package com.belrorix.camerakit.internal;

public final class ConditionalFilterFlow implements Mapper {

    public final LensSourceModule sourceFactory;
    public final ModelState request;
    public final DeferredSource sink;

    public ConditionalFilterFlow(final LensSourceModule sourceFactory, final ModelState request, final DeferredSource sink) {
        this.sourceFactory = sourceFactory;
        this.request = request;
        this.sink = sink;
    }

    @Override
    public final Object apply(final Object isVisible) {
        final DeferredSource sink = this.sink;
        Deferred flow = sink;
        // The input must be a Boolean; a null or any other type throws at this cast or at
        // unboxing.
        if ((Boolean) isVisible) {
            final ModelState request = this.request;
            flow = new ChainedDeferred(
                    new StreamStage(
                            sourceFactory.repository.observe(new LensQuery(request.lensKey)),
                            DefaultStreamOperator.INSTANCE
                    ),
                    new RequestResultHandler(sink, request)
            );
        }
        return flow;
    }
}
