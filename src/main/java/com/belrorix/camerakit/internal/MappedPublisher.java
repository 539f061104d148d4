/*
 * Subscribes each downstream subscriber to the source through a MapSubscriber that applies the
 * mapper; nothing flows until subscribe is called.
 */
package com.belrorix.camerakit.internal;

public final class MappedPublisher extends AbstractEmitterTask {
  public final ModelLookup source;
  public final Mapper mapper;

  public MappedPublisher(ModelLookup source, Mapper mapper) {
    this.source = source;
    this.mapper = mapper;
  }

  @Override
  public void subscribeActual(Subscriber subscriber) {
    MapSubscriber mapping = new MapSubscriber(subscriber, mapper);
    source.subscribe(mapping);
  }
}
