/*
 * Builds failure text by appending the given string s.
 */
package com.belrorix.camerakit.support.media.recording.internal

class StopFailureMessage(val s: String) : () -> Any {
    override fun invoke(): Any = "Failed to stop $s"
}
