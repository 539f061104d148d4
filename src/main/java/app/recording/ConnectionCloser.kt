/*
 * Closes an output connection, then resets the optional listener.
 */
package app.recording

import java.io.Closeable

internal class ConnectionCloser(
    private val outputConnection: Closeable,
    private val closeListener: Resettable?
) : Closeable {

    override fun close() {
        outputConnection.close()
        if (closeListener != null) {
            (closeListener as AudioStage).reset()
        }
    }
}
