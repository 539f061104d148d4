/*
 * Maps each TurnedOnEvent to an EventEmitterWrapper pairing a hint-timeout stream for that lens
 * with the stream of matching turned-off events. Each call builds a fresh chain and subscribes to
 * nothing.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class TurnedOnMapper2 implements Mapper {

  public final DefaultHintTimeoutProvider hintTimeoutProvider;
  public final ObserverWrapper eventSource;

  public TurnedOnMapper2(DefaultHintTimeoutProvider lensesHintTimeoutSourceImpl,
      ObserverWrapper eventDependentEmitterFactory) {
    hintTimeoutProvider = lensesHintTimeoutSourceImpl;
    eventSource = eventDependentEmitterFactory;
  }

  @Override
  public final Object apply(Object obj) {
    TurnedOnEvent turnedOn = (TurnedOnEvent) obj;
    Preconditions2.checkParameterNotNull(turnedOn, "turnedOn");
    DefaultHintTimeoutProvider lensesHintTimeoutSourceImpl = hintTimeoutProvider;
    // Hint config is requested for the lens named by the event, then extracted and turned into a
    // timeout by the two map steps.
    HintConfigSource hintConfigSource = lensesHintTimeoutSourceImpl.hintConfig.createSource(
        new LensIdRequest(turnedOn.lensId));
    Observable hints = new CallbackObservable(hintConfigSource)
        .map(HintConfigExtractor.INSTANCE)
        .map(new HintTimeoutMapper(lensesHintTimeoutSourceImpl));
    long delay = lensesHintTimeoutSourceImpl.hintDelayMs;
    // timeoutSource must be a LensesDependencies, since its scheduler is read through a cast.
    Scheduler scheduler =
        ((LensesDependencies) lensesHintTimeoutSourceImpl.timeoutSource).scheduler;
    TimeUnit unit = lensesHintTimeoutSourceImpl.hintDelayUnit;
    Objects.requireNonNull(unit, "unit is null");
    Objects.requireNonNull(scheduler, "scheduler is null");
    // The delay is hintDelayMs measured in hintDelayUnit, so the unit comes from that field, not
    // from the name.
    ObservableTimeout timeout = new ObservableTimeout(hints, delay, unit, scheduler);
    TurnedOffPredicate turnedOffPredicate = new TurnedOffPredicate(turnedOn);
    EventObservable turnedOff = eventSource.filterEvents(turnedOffPredicate);
    return new EventEmitterWrapper(timeout, turnedOff);
  }
}
