/*
 * Maps a lens turned-on event to a completion source built by combine-latest over five streams,
 * with PlaybackStatsCombiner producing the results. The five streams are: swipe states, retry
 * states, counted swipes of at least the minimum duration, timeouts for this lens, and the lens
 * timer. One shared stop signal ends the swipe-state, retry and swipe streams. It fires on
 * LensStateEvent items that pass the lens-id predicate, or on any binding.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class TurnOnPipeline implements Mapper {
   public final SwipeDurationSource config;
   public final LensCore api;
   public final BindingSubject bindings;

   public TurnOnPipeline(SwipeDurationSource config, LensCore api, BindingSubject bindings) {
      this.config = config;
      this.api = api;
      this.bindings = bindings;
   }

   @Override
   public final Object apply(Object input) {
      LensToggleEvent turnedOn = (LensToggleEvent)input;
      Preconditions2.checkNotNull(turnedOn, "turnedOn");
      SwipeDurationSource config = this.config;
      // The turn-on time in milliseconds becomes part of the default swipe state below.
      long startMillis = config.initialState.now(TimeUnit.MILLISECONDS);
      CallFactory scheduler = config.scheduler;
      LensIdHolder lensId = turnedOn.lensId;
      TimerSingle timer = LensTimers.create(scheduler, lensId);
      SingleValueSource timerSource = new Lens2(timer);
      LensCore api = this.api;
      // A single stop signal, shared through publishLatest().refCount(), feeds the two takeUntil
      // calls and the EventEmitterWrapper below.
      SharedStream stopSignal = api.lensEvents().observe().ofType(LensStateEvent.class).filter(new MatchingPredicate(lensId)).cast(Object.class).mergeWith(this.bindings).publishLatest().refCount();
      EventStream throttleSource = config.throttleSource;
      Preconditions2.checkNotNull(throttleSource, "<this>");
      MappedStream throttled = throttleSource.switchMap(ToObservableFunction.INSTANCE).map(new SwipeStateMapper(config));
      Boolean active = Boolean.TRUE;
      Long started = startMillis;
      // withDefault gives the timer a starting pair of (TRUE, startMillis), so the merged swipe
      // states begin as active at turn-on time.
      SharedStream swipeStates = EventStream.merge(timerSource.withDefault(new Pair2(active, started)).toStream(), throttled).takeUntil(stopSignal).map(new SwipeEventMapper(config)).publishLatest().refCount();
      PairCombiner combiner = PairCombiner.INSTANCE;
      EventStream retrySource = config.retrySource;
      Objects.requireNonNull(throttleSource, "other is null");
      Objects.requireNonNull(combiner, "combiner is null");
      // Retry and throttle values are paired by PairCombiner, repeats are dropped, each result is
      // mapped by RetryStateMapper, and the result is cut off at the stop signal and reduced by
      // UnitMapper.
      MappedStream retryStates = new BufferedSubscription(combiner, retrySource, throttleSource).distinct().publishLatest().refCount().map(new RetryStateMapper(config)).takeUntil(stopSignal).map(UnitMapper.INSTANCE);
      CompletionSource retryCompletion = new CompletionSource(retryStates);
      // This counter is shared by SwipeCounter, which runs on each swipe, and SwipeCompletion,
      // which is attached through FinallySource.
      CounterValue counter = new CounterValue();
      GestureStream swipes = api.gestures().swipes().withMinDuration(config.minSwipeDuration, config.minSwipeDurationUnit).doOnNext(new SwipeCounter(counter, config));
      EventEmitterWrapper untilStopped = new EventEmitterWrapper(swipes, stopSignal);
      ObserverBridge bridge = new ObserverBridge(untilStopped);
      SwipeCompletion completion = new SwipeCompletion(counter, config);
      FinallySource swipeSource = new FinallySource(bridge, completion);
      // Uses the source's own stream form when it offers one; otherwise it wraps the source in a
      // CompletableStream.
      EventStream swipeStream = (Object)swipeSource instanceof StreamConvertible ? ((StreamConvertible)(Object)swipeSource).toStream() : new CompletableStream(swipeSource);
      LensTimeoutPredicate timeoutPredicate = new LensTimeoutPredicate(lensId);
      PredicateStream timeouts = config.timeoutSource.filter(timeoutPredicate);
      // timerSource feeds two streams: once inside the swipe-state merge with its default, and
      // once here on its own.
      EventStream timerStream = timerSource.toStream();
      RepositoryHolder holder = new RepositoryHolder(lensId);
      PlaybackStatsCombiner statsCombiner = new PlaybackStatsCombiner(holder);
      int bufferSize = AbstractEmitterTask.BUFFER_SIZE;
      EventSource[] sources = new EventSource[]{swipeStates, retryCompletion, swipeStream, timeouts, timerStream};
      IntChecks.verifyPositive(bufferSize, "bufferSize");
      CombinedLatestStream combined = new CombinedLatestStream(sources, statsCombiner, bufferSize);
      return new CompletionSource(combined);
   }
}
