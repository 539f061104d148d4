package app.recording

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicLong

/** Keeps track of the number of pending tasks on this scheduler. */
internal class CountingScheduledExecutor(
    corePoolSize: Int,
    threadFactory: SchedulerThreadFactory,
    name: String,
) : ScheduledThreadPoolExecutor(corePoolSize, threadFactory), SchedulerExecutor {
  /**
   * Counts commands passed to execute that have not yet finished running.
   */
  val pendingTasks = AtomicLong(0L)
  override fun afterExecute(r: Runnable, t: Throwable?) {
    super.afterExecute(r, t)
  }

  override fun beforeExecute(t: Thread, r: Runnable) {
    super.beforeExecute(t, r)
  }

  override fun execute(command: Runnable) {
    // Each command is wrapped so its completion decrements the count; a rejected submission undoes
    // the increment.
    pendingTasks.getAndIncrement()
    try {
      super.execute(CountingRunnable(command, this))
    } catch (e: Throwable) {
      pendingTasks.getAndDecrement()
      throw e
    }
  }

  companion object {
    val initialCount = 0
  }
}
