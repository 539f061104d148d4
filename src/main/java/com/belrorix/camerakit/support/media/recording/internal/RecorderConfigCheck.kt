/*
 * Runs the session's optional setup only when the bit with value 4 is set in the config's option
 * flags.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

class RecorderConfigCheck(private val recorder: RecorderSession) : () -> Unit {
    override fun invoke() {
        with(recorder.config) {
            if ((options.flags and 4) > 0) {
                recorder.runOptionalSetup()
            }
        }
    }
}
