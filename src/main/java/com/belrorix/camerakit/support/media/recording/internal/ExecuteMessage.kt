/*
 * Builds message text by putting Execute in front of the given string s.
 */
package com.belrorix.camerakit.support.media.recording.internal

class ExecuteMessage(val s: String) : () -> Any {
    override fun invoke(): Any = "Execute $s"
}
