/*
 * Sets the callback on the layout's error consumer and gives the layout a CallbackRemover for the
 * same callback through track.
 */
package com.belrorix.camerakit.support.widget

class CallbackRegistrar(
    val cameraLayout: CameraLayout,
    val callback: (Throwable) -> Unit
) : Runnable {
    override fun run() {
        cameraLayout.errorConsumer.callback.set(callback)
        cameraLayout.track(
            CallbackRemover(
                cameraLayout.errorConsumer,
                callback
            )
        )
    }
}
