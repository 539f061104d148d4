package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

class PendingSignalDispatcher(private val recorder: RecorderSession) : () -> Unit {
    override fun invoke() {
        // Only transient CodecException signals reach audioEncoder; every other pending signal is
        // ignored.
        recorder.pendingSignals
            .filterIsInstance<CodecException>()
            .filter { it.isTransient }
            .map {
                // Only resolves the lazily created encoder once per transient signal
                recorder.audioEncoder
            }.forEach {
            }
    }
}
