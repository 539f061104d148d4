/*
 * Scheduler whose pool() calls all go to one ExecutorPool built over the given executor.
 */
package app.recording

import java.util.concurrent.ScheduledExecutorService

internal class ExecutorScheduler(private val executor: ScheduledExecutorService) : Scheduler() {

    private val pool: ExecutorPool = ExecutorPool(executor)

    override fun pool(): Job {
        return pool.pool()
    }
}
