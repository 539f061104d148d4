/*
 * Runs the wrapped command, then always decrements the executor's pending-task count, even when
 * the command throws.
 */
package app.recording

internal class CountingRunnable(
    private val command: Runnable,
    private val executor: CountingScheduledExecutor,
) : Runnable {
    override fun run() {
        val pendingTasks = executor.pendingTasks
        try {
            command.run()
        } finally {
            pendingTasks.decrementAndGet()
        }
    }
}
