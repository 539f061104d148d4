/*
 * For each FirstFrameReady event, builds two streams and returns them together in an
 * EventEmitterWrapper. The first is a ticker filtered by a ChannelTimestampMapper of the timeout
 * and the event; its first passing tick, or an error if none arrives, is mapped through
 * SettingsKeys. The second is a completable over the FrameReceivedEvent items of frames, built
 * through FirstFrameFilter.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class FirstFrameTimeoutMapper implements Mapper {
  public final LensesDependencies scheduler;
  public final Observable frames;
  public final LensCore timeout;

  public FirstFrameTimeoutMapper(LensesDependencies scheduler, Observable frames, LensCore timeout) {
    this.scheduler = scheduler;
    this.frames = frames;
    this.timeout = timeout;
  }

  @Override
  public final Object apply(Object firstFrameCaptured) {
    FirstFrameReady firstFrameReady = (FirstFrameReady)firstFrameCaptured;
    Preconditions2.checkNotNullParameter(firstFrameReady, "firstFrameReady");
    // Ticks start with no delay and repeat every 1 second on the second scheduler layer.
    IntervalStream periodic = Observable.interval(0L, 1L, TimeUnit.SECONDS, this.scheduler.secondLayer);
    ChannelTimestampMapper timedOut = new ChannelTimestampMapper(this.timeout, firstFrameReady);
    ObserverWrapper stamped = (new FilteredStream(periodic, timedOut)).firstOrError().map(new SettingsKeys(firstFrameReady));
    EventBriteEvent frameReceived = this.frames.ofType(FrameReceivedEvent.class).flatMapCompletable(new FirstFrameFilter(firstFrameReady));
    return new EventEmitterWrapper(stamped, frameReceived);
  }
}
