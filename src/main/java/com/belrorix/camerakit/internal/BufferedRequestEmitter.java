/*
 * Source operator that subscribes to the upstream with a FlatMapSubscriber, which maps each item
 * through the mapper.
 */
package com.belrorix.camerakit.internal;

public final class BufferedRequestEmitter extends AbstractSourceOperator {
    public final Mapper mapper;
    public final int maxConcurrency;

    public BufferedRequestEmitter(AbstractEmitterTask emitterTask, Mapper mapper) {
        super(emitterTask);
        this.mapper = mapper;
        // Integer.MAX_VALUE puts no limit on how many mapped inner sources run at once.
        this.maxConcurrency = Integer.MAX_VALUE;
    }

    @Override
    public final void emit(Subscriber subscriber) {
        this.source.subscribe(new FlatMapSubscriber(subscriber, this.mapper, this.maxConcurrency));
    }
}
