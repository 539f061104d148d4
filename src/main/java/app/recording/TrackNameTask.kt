/*
 * Recorder task that, when run, passes its stored name to x0_2.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.x0_2

class TrackNameTask(private val owner: AsyncRecordingComponent, private val name: String) : RecorderTask {
  override fun run() {
    x0_2(name)
  }
}
