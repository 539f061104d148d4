/*
 * Runs a graph of steps in dependency order. addDependencies records which vertices each vertex
 * waits on and rejects any edge that would form a cycle. runReadySteps picks waiting vertices
 * whose dependencies have all finished and marks them pending. It then subscribes each one's task
 * on the vertex's own scheduler or the default, adding the subscription to the shared container.
 * Once every vertex has finished, it completes the emitter instead. Both methods lock on the graph
 * while they read or change it.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.ci
import com.belrorix.camerakit.support.media.recording.internal.g8_2
import com.belrorix.camerakit.support.media.recording.internal.j8_2
import com.belrorix.camerakit.support.media.recording.internal.t7_2
import java.util.concurrent.atomic.AtomicReference

class CarouselItemListener(
    val callsite: BreadcrumbKey,
    val defaultScheduler: Scheduler
) {
    /**
     * Maps each vertex to the set of vertices it depends on.
     */
    val graph: DependencyGraph = DependencyGraph()

    // Completes the emitter once every step has finished; otherwise starts each waiting step
    // whose dependencies have all finished.
    fun runReadySteps(emitter: Emitter, container: CompositeDisposable) {
        // An empty graph counts as completed, since all() over no keys is true, so the emitter
        // completes at once.
        val completed: Boolean = synchronized(this.graph) {
            this.graph.edges.keys.all { it.state.get() == t7_2.FINISHED }
        }
        if (!completed) {
            // Setting PENDING under the same lock keeps a second concurrent call from scheduling
            // the same vertex twice. For example, A waiting on {B} is picked only once B is
            // FINISHED, and A stays WAITING while B is PENDING.
            val toSchedule: List<GraphVertex> = synchronized(graph) {
                val result: MutableList<GraphVertex> = mutableListOf<GraphVertex>()
                graph.edges.forEach { (vertex: GraphVertex, vertices: MutableSet<GraphVertex>) ->
                    if (vertex.state.get() == t7_2.WAITING && vertices.all { it.state.get() == t7_2.FINISHED }) {
                        result.add(vertex)
                    }
                }
                for (element: GraphVertex in result) {
                    element.state.set(t7_2.PENDING)
                }
                result
            }
            toSchedule.toString()
            callsite.breadcrumbs.first()
            for (next: GraphVertex in toSchedule) {
                val description: String = "DagMachineImpl#" + next.name
                ProbedCompletable(
                    probe = TagProbe(tag = NameProbeTask(description = description)),
                    upstream = TaggedCompletable(
                        upstream = next.task,
                        description = description
                    )
                ).subscribeOn(
                    (next.dependency ?: this.defaultScheduler)
                ).subscribe(
                    g8_2(
                        container,
                        KickOffTask(
                            machine = this,
                            vertex = next,
                            emitter = emitter,
                            disposables = container
                        ),
                        RecordingErrorHandler(
                            machine = this,
                            vertex = next,
                            emitter = emitter
                        )
                    ).also { container.add(resource = it) }
                )
            }
        } else if (!j8_2.a((emitter as ci).get() as Disposable)) {
            // The finally step runs even if completing the emitter throws.
            try {
                emitter.a.e()
            } finally {
                j8_2.a(emitter as AtomicReference<*>)
            }
        }
    }

    fun addDependencies(vertex: GraphVertex, vararg dependencies: GraphVertex) {
        synchronized(graph) {
            // A vertex gets an entry even with no dependencies, so runReadySteps still schedules
            // and tracks it.
            if (graph.edges[vertex] == null) {
                graph.edges[vertex] = mutableSetOf()
            }
            for (dependency: GraphVertex in dependencies) {
                // Checked per dependency. A throw partway through leaves the edges already added
                // by this call in place.
                if (graph.createsCycle(from = vertex, to = dependency)) {
                    throw IllegalArgumentException("failed to add step from " + dependency + " to " + vertex)
                }
                // The dependency gets its own entry so it is also scheduled and counted toward
                // completion.
                if (graph.edges[dependency] == null) {
                    graph.edges[dependency] = mutableSetOf()
                }
                // The set ignores a dependency given twice.
                graph.edges.getOrPut(key = vertex) {
                    mutableSetOf()
                }.add(element = dependency)
            }
        }
    }
}
