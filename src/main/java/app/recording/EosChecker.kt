/*
 * After an end-of-stream signal, fails the encoder's state unless it has completed without error,
 * and reports the last key frame time and the recent outputs.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.u0_2

/**
 * EOS Checker task used to validate EOS completion of [encoder] when [endOfStream] is true.
 */
internal class EosChecker(
  private val endOfStream: Boolean,
  private val encoder: BaseEncoder,
) : Runnable {
  override fun run() {
    if (endOfStream) {
      val state = encoder.encoderState
      // The check passes only when completion and no error hold together, so a state that
      // completed with an error still gets a report.
      if (!(state.completed && state.error == null)) {
        val builder = StringBuilder("Encoder is not completed after receiving EOS signal! lastKeyFrameTimeUs=")
          .append(encoder.lastKeyFrameTimeUs).append(", recent ")
        val outputs = encoder.outputs
        // The size is read under the outputs' own lock.
        val size = synchronized(outputs) {
          outputs.items.size
        }
        val message = builder.append(size).append(" outputs=").append(encoder.outputs).toString()
        // The error is recorded first, then the state is finished.
        encoder.encoderState.onError(u0_2(message))
        encoder.encoderState.finish()
      }
    }
  }
}
