/*
 * Resets the encoder session's lifecycle when invoked, and does nothing if no lifecycle is set.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.EncoderSession

class ReleaseSessionAction(private val session: EncoderSession) : () -> Unit {
    override fun invoke() {
        session.lifecycle?.reset()
    }
}
