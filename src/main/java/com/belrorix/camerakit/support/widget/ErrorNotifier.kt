/*
 * Delivers one throwable to whatever callback the consumer holds when this runs, not when it is
 * created. If no callback is set, the error is only logged.
 */
package com.belrorix.camerakit.support.widget

import android.util.Log

internal class ErrorNotifier(
    private val holder: MainThreadErrorConsumer,
    private val throwable: Throwable
) : Runnable {

    override fun run() {
        val errorHandler = holder.callback.get()
        if (errorHandler != null) {
            errorHandler.invoke(throwable)
        } else {
            Log.e(CameraLayout::class.java.simpleName, "Ignoring an unhandled error due to a missing error handler", throwable)
        }
    }
}
