/*
 * Error consumer that returns every vertex of the controller's graph to WAITING and then runs an
 * action built from the disposables.
 */
package app.recording

import java.util.Objects

import com.belrorix.camerakit.support.media.recording.internal.t7_2
import com.belrorix.camerakit.support.media.recording.internal.u7_2

class ErrorConsumer2(
    val controller: DagMachineImpl,
    val disposables: CompositeDisposable
) : Consumer2<Throwable> {
    override fun accept(t: Throwable) {
        val type = controller.callsite.names.first()
        Objects.toString(t)

        val graph = controller.graph
        val action7 = u7_2(disposables)

        // Holding the graph's monitor keeps other code synchronized on graph from seeing a partly
        // reset state.
        synchronized(graph) {
            for (vertex in graph.vertices.keys) vertex.state.set(t7_2.WAITING)
            action7.invoke()
        }
    }

}
