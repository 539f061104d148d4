/*
 * Each get builds a new ExecutorScheduler, wrapping the single-timer executor in a
 * CallsiteScheduledExecutor with a "single_timer" attribution handler.
 */
package app.recording

import com.google.common.base.Supplier
import com.belrorix.camerakit.support.media.recording.internal.yj

internal class SingleTimerSupplier : Supplier<ExecutorScheduler> {
  override fun get(): ExecutorScheduler {
    val handler = HandlerLooperFactory.attribution.a("single_timer")
    return ExecutorScheduler(CallsiteScheduledExecutor(HandlerLooperFactory.SINGLE_TIMER.get(), handler, yj.DEFAULT))
  }
}
