/*
 * Task that resets the controller's graph, setting every vertex to WAITING and then running an
 * action built from the disposables, all inside one block synchronized on the graph.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.t7_2
import com.belrorix.camerakit.support.media.recording.internal.w7_2

class ResetTask(
    val controller: DagMachineImpl,
    val disposables: CompositeDisposable
) : Task {
    override fun run() {
        val type = controller.callsite.names.first()

        val graph = controller.graph
        val action7 = w7_2(disposables)

        synchronized(graph) {
            for (vertex in graph.vertices.keys) vertex.state.set(t7_2.WAITING)
            action7.invoke()
        }
    }
}
