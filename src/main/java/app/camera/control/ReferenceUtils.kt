package app.camera.control

import java.util.concurrent.atomic.AtomicReference

/**
 * Busy-waits until the reference holds a value, then passes it to [block].
 * Returns without calling [block] if the current thread is interrupted.
 */
inline fun <T : Any> AtomicReference<T?>.awaitAndConsume(block: (T) -> Unit) {
    // Spins without sleeping while the value is null, so waiting consumes CPU.
    while (!Thread.currentThread().isInterrupted) {
        val reference = get() ?: continue
        block(reference)
        break
    }
}
