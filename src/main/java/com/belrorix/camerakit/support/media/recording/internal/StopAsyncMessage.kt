/*
 * Supplies the fixed log text for an asynchronous stop.
 */
package com.belrorix.camerakit.support.media.recording.internal

object StopAsyncMessage : () -> String {
    override fun invoke(): String = "Stop async"
}
