/*
 * Runs the wrapped runnable and then reports the handle through the callback's onDisposed, even
 * when the run throws. The exception still propagates.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class SafeRunnable(
    private val runnable: Runnable,
    private val callback: DisposeCallback?,
    private val disposable: DisposableHandle
) : Runnable {
    override fun run() {
        try {
            this.runnable.run()
        } finally {
            this.callback?.onDisposed(this.disposable)
        }
    }
}
