/*
 * Pairs an initial-value supplier with a concurrent map, and hands this to ThreadLocalAccessor.
 */
package app.recording

import java.util.concurrent.ConcurrentHashMap

class PerThreadHolder(
    val initialValueSupplier: () -> Any?

) {
    val accessor = ThreadLocalAccessor(this)
    val valuesByThread = ConcurrentHashMap<Any, Any?>()
}
