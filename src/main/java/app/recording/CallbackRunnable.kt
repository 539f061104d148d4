/*
 * An EventDispatcher that runs the wrapped callback every time run is called.
 */
package app.recording

internal class CallbackRunnable(
    private val callback: () -> Unit
) : EventDispatcher {
    override fun run() {
        callback.invoke()
    }
}
