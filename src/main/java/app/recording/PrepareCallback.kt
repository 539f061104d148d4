/*
 * Finishes preparation for a RecorderSession. If prepare errors were recorded, the first one moves
 * the session from Preparing to a setup-failure signal; otherwise it moves to Ready. The latch is
 * counted down in both cases.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.yd
import com.belrorix.camerakit.support.media.recording.internal.zd

internal class PrepareCallback(private val owner: RecorderSession) : Task2 {
    override fun run() {
        val exceptions = owner.prepareErrors
        if (exceptions.isNotEmpty()) {
            owner.transition(setOf(State.PreparingState), Signal.SetupFailureSignal(exceptions.first()), "onPrepareError", false, yd(owner))
        } else {
            owner.transition(setOf(State.PreparingState), State.Ready, "onPrepared", false, zd(owner))
        }
        // release threads waiting for preparation to finish
        owner.preparedLatch.countDown()
    }
}
