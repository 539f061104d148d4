/*
 * Flushes whatever createCodec returns on the audio encoder, calling createCodec once per invoke.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioEncoder

internal class HandlerFlusher(private val codecController: AudioEncoder) : Function0<Unit> {
    override fun invoke() {
        codecController.createCodec().flush()
    }
}
