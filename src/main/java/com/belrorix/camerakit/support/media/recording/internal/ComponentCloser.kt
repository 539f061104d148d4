/*
 * Closes the session's audio encoder config when one is set; a null config makes this a no-op.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

internal class ComponentCloser(private val recorder: RecorderSession) : Function0<Unit> {
    override fun invoke() {
        recorder.audioEncoderConfig?.close()
    }
}
