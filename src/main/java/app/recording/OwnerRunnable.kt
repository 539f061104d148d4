/*
 * An EventDispatcher whose run does nothing with its TrackWriter owner.
 */
package app.recording

internal class OwnerRunnable(
    private val owner: TrackWriter
) : EventDispatcher {
    override fun run() {
        // Intentionally does nothing.
    }
}
