package com.belrorix.camerakit.internal;

/**
 * Maps an initiated signal to the service's {@link TurnedOnEvent}s that match the target, mapped with the signal's
 * timestamp.
 */
public final class SessionEventMapper implements Mapper {

  public final Observable service;
  public final ValidLensId mapper;

  public SessionEventMapper(Observable service, ValidLensId mapper) {
    this.service = service;
    this.mapper = mapper;
  }

  @Override
  public Object apply(Object o) {
    InitiatedSignal initiated = (InitiatedSignal) o;
    Preconditions2.checkNotNullParameter(initiated, "initiated");
    // The timestamp is captured once per signal, and every mapped event carries that same value.
    long ts = initiated.getTimestamp();
    // A new filtered stream is built for every signal.
    ObservableSubscribeOn subscribeOn = this.service.ofType(TurnedOnEvent.class)
      .filter(new TargetMatchPredicate(mapper));

    return new ObservableWrapper(subscribeOn).map(new TimestampMapping(ts));

  }

}
