/*
 * When run, closes the closeable held by the recorder's recording callback.
 */
package app.recording

import java.util.Objects

class FailureReporter(
  private val recorder: RecorderSession,
  private val failure: ErrorHolder
) : Runnable {
  override fun run() {
    val callback = recorder.recordingCallback
    Objects.toString(failure)
    callback.closeable.close()
  }
}
