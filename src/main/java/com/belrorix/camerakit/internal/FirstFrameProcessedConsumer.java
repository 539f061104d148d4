/*
 * Turns each pair of lens id and start time into a FirstFrameProcessed profiler event. The event
 * is stamped with the clock's current time in milliseconds and sent to the profiler sink.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.extension.profiling.Profiler;

import java.util.concurrent.TimeUnit;

public final class FirstFrameProcessedConsumer implements Observer2 {
   public final Clock clock;
   public final DisplaySink profiler;

   public final void onFirstFrame(Pair2 pair) {
      Preconditions2.checkParameterNotNull(pair, "<name for destructuring parameter 0>");
      ValidLensId lensId = (ValidLensId)pair.getFirst();
      // The second element must be a Number; it is passed unchanged as the start time, so it
      // should use the same millisecond scale as clock.now.
      long startTime = ((Number)pair.getSecond()).longValue();
      Profiler.Event.Lenses.FirstFrameProcessed event = new Profiler.Event.Lenses.FirstFrameProcessed(lensId.getValue(), startTime, this.clock.now(TimeUnit.MILLISECONDS));
      this.profiler.send(event);
   }

   @Override
   public final void accept(Object value) {
      // Observer entry point; a value that is not a Pair2 fails with ClassCastException.
      this.onFirstFrame((Pair2)value);
   }

   public FirstFrameProcessedConsumer(Clock clock, DisplaySink profiler) {
      this.profiler = profiler;
      this.clock = clock;
   }
}
