/*
 * Runnable that removes the disposable from its listener when one is set, and otherwise passes the
 * disposable's resource to j8_2.a.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.j8_2

internal class DisposeTask(
        private val event: Emitter.Listener?,
        private val disposable: AtomicDisposable
): Runnable {
    override fun run() {
        when (val resource = event) {
            null -> j8_2.a(disposable.resource)
            else -> resource.remove(disposable)
        }
    }
}
