/*
 * Task that, when run, passes its name to y0_2.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.y0_2

class CleanupTask(
    private val owner: AsyncRecordingComponent,
    private val name: String
) : Task {

    override fun run() {
        y0_2(name)
        owner.component.javaClass
    }
}
