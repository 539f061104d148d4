/*
 * When run, releases the session's finalizer, or does nothing if it is null.
 */
package app.recording

internal class ReleaseFinalizerTask(private val session: RecorderSession) : RecorderTask {
  override fun run() {
    session.finalizer?.release()
  }
}
