/*
 * Runs the y7_2 action for one graph vertex at most once. Under the graph's lock the vertex state
 * must change atomically from PENDING to FINISHED, and only the run that wins that change invokes
 * the action.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.t7_2
import com.belrorix.camerakit.support.media.recording.internal.y7_2
import java.util.Objects

internal class KickOffTask(
    private val owner: CarouselItemListener,
    private val vertex: GraphVertex,
    private val kickOff: Emitter,
    private val compositeDisposable: CompositeDisposable
) : EventDispatcher {
    override fun run() {
        // Built before the lock is taken, so building it never holds the graph lock.
        val nullCheckOnNextAction = y7_2(owner, vertex, kickOff, compositeDisposable)
        synchronized(owner.graph) {
            if (vertex.state.compareAndSet(t7_2.PENDING, t7_2.FINISHED)) {
                nullCheckOnNextAction()
            } else {
                // The vertex already left the pending state; nothing is run.
                Objects.toString(vertex.state.get())
                owner.callsite.names.firstOrNull()
            }
        }
    }
}
