/*
 * Runs a wrapped Runnable after recording its callsite with a tracker that needs exclusive use of
 * a shared instance kept in the current tracing slot. The instance is taken by swapping the slot's
 * reference to null, handed to the tracker, put back, and only then is the wrapped Runnable run.
 * The tracing section is ended whether the run completes or throws.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.CallsiteTracker
import com.belrorix.camerakit.support.media.recording.internal.TraceLevel
import java.util.concurrent.atomic.AtomicReference

/** Composite [Runnable] that wraps another [Runnable] and tracks its callsite. */
internal class CallsiteTrackingRunnable(
    private val actualRunnable: Runnable,
    private val callsite: BreadcrumbKey,
    private val priority: TraceLevel
) : Runnable {
    override fun run() {
        AttributedRunnableLogs.describe(callsite, priority)
        try {
            val state = CallsiteTracing.state
            val tracker = CallsiteTracker(callsite)
            // Throws NullPointerException if no slot is set for the current tracing state.
            val slot = state.currentSlot.get()!!
            val instance = slot.instance
            // Restarts the acquire attempt whenever the inner loop gives up, so the thread spins
            // until it owns the instance.
            while (true) {
                val reference = slot.reference
                // Take the shared instance; retry while another thread holds it.
                var acquired = false
                while (true) {
                    if (reference.compareAndSet(instance, null)) {
                        acquired = true
                        break
                    }
                    // Another caller holds the instance, so the inner loop exits and the outer
                    // loop retries.
                    if (reference.get() !== instance) {
                        break
                    }
                }
                if (!acquired) {
                    continue
                }
                try {
                    tracker.invoke(instance)
                } finally {
                    // Releasing in finally means a throwing tracker does not leave the reference
                    // null, which would make every later run spin forever.
                    releaseInstance(reference, instance, instance)
                }
                // Runs after the instance has been returned, so the wrapped work does not hold it.
                actualRunnable.run()
                return
            }
        } finally {
            CallsiteTracing.endSection()
        }
    }

    /** Puts [released] back into [reference] so the next caller can take it. */
    private fun releaseInstance(reference: AtomicReference<Any?>, expected: Any?, released: Any?) {
        if (released != expected) {
            throw IllegalStateException("attempt to release different instance")
        }
        // Retries while the reference is still empty, and stops once the instance is restored or
        // another value is already present.
        while (!reference.compareAndSet(null, expected) && reference.get() == null) {
        }
    }
}
