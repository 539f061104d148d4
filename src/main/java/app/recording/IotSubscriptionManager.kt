/*
 * Wraps a Callable so that, inside a trace span named after the callsite, it first runs a hook on
 * a pooled resource while holding it exclusively and then calls the delegate.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.fm
import java.util.concurrent.Callable

class IotSubscriptionManager(
    val delegate: Callable<*>,
    val callsite: BreadcrumbKey,
) : Callable<Any?> {

    override fun call(): Any? {
        val name = AttributedRunnableLogs.describe(callsite, null)
        return Tracer.trace(name) {
            try {
                val hook = fm(callsite)
                // The !! throws NullPointerException when the holder has no current entry.
                val pooled = ResourcePool.holder.current.get()!!
                val resource = pooled.resource
                val slot = pooled.slot
                // Spin until the shared instance is taken exclusively
                while (!slot.compareAndSet(resource, null)) {
                }
                try {
                    hook.invoke(resource)
                } finally {
                    // An exception thrown here replaces any exception the hook threw.
                    if (resource != pooled.resource) {
                        throw IllegalStateException("attempt to release different instance")
                    }
                    // Put the instance back unless the slot was already refilled
                    while (!slot.compareAndSet(null, resource) && slot.get() == null) {
                    }
                }
                // The delegate's result becomes the traced block's return value.
                delegate.call()
            } finally {
                ResourcePool.release()
            }
        }
    }
}
