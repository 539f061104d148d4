/*
 * Runnable that passes the handle to the callback's onDispose, or, when no callback was given,
 * closes the raw handle through DisposableCloser.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class DisposeRunnable(
    private val callback: DisposeCallback?,
    private val disposable: DisposableHandle
) : Runnable {
    override fun run() {
        if (callback == null) {
            DisposableCloser.close(this.disposable.handle)
        } else {
            callback.onDispose(this.disposable)
        }
    }
}
