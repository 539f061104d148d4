/*
 * Supplies the fixed log text written when work is run asynchronously.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object RunAsyncMessage : () -> String {
    override fun invoke() = "Run async"
}
