/*
 * Wraps a ScheduledExecutor so that work sent through execute and the schedule methods carries
 * this executor's callsite. Runnables become CallsiteRunnable with the callsite and priority, and
 * callables become CallsiteCallable with the callsite only. The submit, invokeAll and invokeAny
 * calls hand tasks to the delegate unwrapped. Calling shutdown sets a local flag and shuts the
 * delegate down if it is still running. After that, execute drops new commands while the other
 * methods keep forwarding.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.yj
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class CallsiteScheduledExecutor(
    delegate: ScheduledExecutor,
    private val callsite: BreadcrumbKey,
    private val priority: yj
) : ScheduledExecutorService {

    private val delegate: ScheduledExecutor = delegate

    /**
     * Tracks shutdown of this wrapper alone; isShutdown reads this flag, not the delegate's state.
     */
    private val shutdownFlag = AtomicBoolean()

    private val executor: ScheduledExecutor = delegate

    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        // A runnable that is already wrapped is passed on as it is, so it keeps its first callsite
        // and priority instead of being wrapped twice.
        val wrapped = if (command !is CallsiteRunnable) CallsiteRunnable(command, callsite, priority) else command
        return executor.schedule(wrapped, delay, unit)
    }

    /**
     * Unlike execute, submitted work is not wrapped and is not checked against this wrapper's
     * shutdown flag.
     */
    override fun submit(task: Runnable): Future<*> {
        return delegate.submit(task)
    }

    override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> {
        return delegate.invokeAll(tasks)
    }

    override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>): T {
        return delegate.invokeAny(tasks)
    }

    override fun <T : Any?> submit(task: Runnable, result: T): Future<T> {
        return delegate.submit(task, result)
    }

    override fun <V : Any?> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> {
        // Callables get only the callsite; no priority is attached on this path.
        val wrapped: Callable<V> =
            if (callable !is CallsiteCallable<*>) CallsiteCallable(callable, callsite) else callable
        return executor.schedule(wrapped, delay, unit)
    }

    override fun <T : Any?> submit(task: Callable<T>): Future<T> {
        return delegate.submit(task)
    }

    override fun <T : Any?> invokeAll(
        tasks: MutableCollection<out Callable<T>>,
        timeout: Long,
        unit: TimeUnit
    ): MutableList<Future<T>> {
        return delegate.invokeAll(tasks, timeout, unit)
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean = false

    override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit): T {
        return delegate.invokeAny(tasks, timeout, unit)
    }

    override fun execute(command: Runnable) {
        // Once shutdown has been called, commands are dropped silently rather than rejected with
        // an exception.
        if (shutdownFlag.get()) return
        val callsiteTrackingRunnable =
            if (command !is CallsiteRunnable) CallsiteRunnable(command, callsite, priority) else command
        executor.execute(callsiteTrackingRunnable)
    }

    override fun isShutdown() = shutdownFlag.get()

    /**
     * Termination comes from the delegate, while shutdown status comes from this wrapper's own
     * flag.
     */
    override fun isTerminated() = delegate.isTerminated

    override fun scheduleAtFixedRate(
        command: Runnable,
        initialDelay: Long,
        period: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> {
        val callsiteTrackingRunnable =
            if (command is CallsiteRunnable) command else CallsiteRunnable(command, callsite, priority)
        return executor.scheduleAtFixedRate(callsiteTrackingRunnable, initialDelay, period, unit)
    }

    override fun scheduleWithFixedDelay(
        command: Runnable,
        initialDelay: Long,
        delay: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> {
        val callsiteTrackingRunnable =
            if (command is CallsiteRunnable) command else CallsiteRunnable(command, callsite, priority)
        return executor.scheduleWithFixedDelay(callsiteTrackingRunnable, initialDelay, delay, unit)
    }

    override fun shutdown() {
        shutdownFlag.set(true)
        // The delegate is shut down only if it is not already shut down, so a second shutdown call
        // does not repeat it.
        if (!executor.isShutdown) {
            executor.shutdown()
        }
    }

    override fun shutdownNow(): MutableList<Runnable> = Collections.emptyList()
}
