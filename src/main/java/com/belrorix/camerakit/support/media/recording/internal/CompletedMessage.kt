/*
 * Builds the text "<name> is completed" on each call; the declared return type Any is narrowed to
 * String.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal class CompletedMessage(private val name: String) : () -> Any {
    override fun invoke(): String {
        return "$name is completed"
    }
}
