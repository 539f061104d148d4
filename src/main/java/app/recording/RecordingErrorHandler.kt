/*
 * Handles a graph vertex's error by building a resume action from the emitter and the error, then
 * running it only if the vertex moves from PENDING to WAITING.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.t7_2
import com.belrorix.camerakit.support.media.recording.internal.z7_2
import java.util.Objects

internal class RecordingErrorHandler(

  private val machine: DagMachineImpl,
  private val vertex: GraphVertex,
  private val errorFactory: Emitter
) : Consumer2<Throwable> {
  override fun accept(error: Throwable) {
    val resume = z7_2(errorFactory, error)
    // Holding the graph lock makes the state check and the resume one step with respect to other
    // code that locks the same graph.
    synchronized(machine.graph) {
      // only a pending vertex moves to waiting and resumes with the error
      if (vertex.state.compareAndSet(t7_2.PENDING, t7_2.WAITING)) {
        resume()
      } else {
        Objects.toString(vertex.state.get())
        val callsite = machine.callsite.steps.last()
      }
    }
  }
}
