package com.belrorix.camerakit.support.media.recording.internal

import app.recording.n0_2

/**
 * Forwards each invocation to the controller's b method as a no-argument function.
 */
internal class ReleaseEncoderAction2(private val controller: n0_2) : () -> Unit {
    override fun invoke()  {
        controller.b()
    }
}
