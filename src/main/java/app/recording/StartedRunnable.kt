/*
 * An EventDispatcher that invokes the onStarted callback whenever it runs.
 */
package app.recording

internal class StartedRunnable(
    private val onStarted: () -> Unit
) : EventDispatcher {
    override fun run() {
        onStarted.invoke()
    }
}
