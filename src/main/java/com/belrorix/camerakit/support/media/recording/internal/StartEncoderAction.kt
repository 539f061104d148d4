/*
 * Clears the encoder's per-second and sample counters, its last timestamp (set to -1) and its
 * output format. It then attaches a callback adapter bound to the session's handler, marks the
 * codec as asynchronous and finally starts it.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.BaseEncoder
import recording.CallbackAdapter
import app.recording.EncoderListener

class StartEncoderAction(private val session: BaseEncoder) : () -> Unit {
  override fun invoke() {
    session.perSecondCount = 0
    session.sampleCount = 0
    session.lastTimestampUs = -1
    session.outputFormat = null
    val codec = session.createCodec()
    val callbackAdapter = CallbackAdapter(codec, EncoderListener(session))
    codec.mediaCodec.setCallback(callbackAdapter, session.handler)
    codec.mode = CodecMode.ASYNC
    session.createCodec().start()
  }
}
