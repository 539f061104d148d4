/*
 * Task that ends the codec's input stream, then schedules an EosChecker on the encoder's handler
 * five seconds later; codec failures are rethrown wrapped.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.vb
import com.belrorix.camerakit.support.media.recording.internal.xb

class EndOfStreamSignaler(
    val encoderHolder: AsyncRecordingVideoComponent,
    val endOfStream: Boolean
) : Task {
    @Throws(xb::class)
    override fun run() {
        val encoder = encoderHolder.source
        val coder =  encoder.createCodec()
        coder.logger.v("touching codec at signalEndOfInputStream")
        try {
            // The flag is set before the call, so it stays true even when signalEndOfInputStream
            // throws.
            coder.flags.endOfStreamSignaled.set(true)
            coder.codec.signalEndOfInputStream()
        } catch (e: Exception) {
            throw coder.wrapError(vb.CODEC_OTHER_OPERATIONS, e.message, e)
        }
        val eosChecker = EosChecker(endOfStream, encoder)
        encoder.handler.postDelayed(eosChecker, 5000L)
    }
}
