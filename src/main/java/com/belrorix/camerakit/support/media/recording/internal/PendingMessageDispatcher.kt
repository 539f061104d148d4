/*
 * Submits each pending output's recordedPtsUs, in list order, to the codec that createCodec
 * returns, then empties the list so no entry is sent twice.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioEncoder

internal class PendingMessageDispatcher(private val codecController: AudioEncoder) : Function0<Unit> {
    override fun invoke() {
        if (!codecController.pendingOutputs.isEmpty()) {
            codecController.pendingOutputs.forEach {
                codecController.createCodec().submit(it.recordedPtsUs)
            }
            codecController.pendingOutputs.clear()
        }
    }
}
