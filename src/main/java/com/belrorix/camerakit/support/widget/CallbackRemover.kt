package com.belrorix.camerakit.support.widget

import java.io.Closeable

internal class CallbackRemover(
    private val holder: MainThreadErrorConsumer,
    private val callback: (Throwable) -> Unit
) : Closeable {

    override fun close() {
        // Retry the removal as long as the callback is still the current one
        while (!holder.callback.compareAndSet(callback, null)) {
            if (holder.callback.get() === callback) {
                continue
            }
            throw IllegalStateException("Expected $callback to be removed via Closeable")
        }
    }
}
