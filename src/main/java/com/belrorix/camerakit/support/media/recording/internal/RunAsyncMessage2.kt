/*
 * Supplies the constant "Run async" log text as a message supplier.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object RunAsyncMessage2 : Function0<String> {
    override fun invoke(): String = "Run async"
}
