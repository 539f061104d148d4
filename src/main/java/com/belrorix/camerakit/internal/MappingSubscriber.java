/*
 * Map operator that subscribes the source with a wrapper applying the mapper to each item. The
 * conditional wrapper is used when the downstream subscriber is an ItemPredicate, and the plain
 * one otherwise.
 */
package com.belrorix.camerakit.internal;

public final class MappingSubscriber extends StreamOperator {
    public final Mapper mapper;

    public MappingSubscriber(AbstractEmitterTask em2, Mapper companionObject) {
        super(em2);
        this.mapper = companionObject;
    }

    @Override
    public void subscribeActual(Subscriber newSubscriber) {
        AbstractEmitterTask seq = this.source;
        if (newSubscriber instanceof ItemPredicate) {
            Mapper mapperElement = this.mapper;
            seq.subscribeDirect(new ConditionalMappingSubscriber((ItemPredicate) newSubscriber, mapperElement));
        } else {
            Mapper aliasMapure = this.mapper;
            seq.subscribeDirect(new PlainMappingSubscriber(newSubscriber, aliasMapure));
        }
    }
}
