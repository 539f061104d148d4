/*
 * Builds the text "<name> is disposed" each time it is invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal class DisposedMessage(private val name: String) : () -> String {
    override fun invoke(): String {
        return "$name is disposed"
    }
}
