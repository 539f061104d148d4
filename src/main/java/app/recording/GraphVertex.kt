/*
 * A named task node with an optional scheduler dependency and a mutable state that starts at
 * WAITING.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.t7_2
import java.util.concurrent.atomic.AtomicReference

class GraphVertex(
    val name: String,
    val task: Completable,
    val dependency: Scheduler?,
) {
    /**
     * The state can change atomically across threads, and it is left out of equals and hashCode,
     * so a vertex's equality and hash stay fixed as it changes.
     */
    val state = AtomicReference(t7_2.WAITING)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphVertex) return false
        if (name != other.name) return false
        if (task != other.task) return false
        if (dependency != other.dependency) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + task.hashCode()
        // A null dependency hashes as 0.
        result = 31 * result + (dependency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Vertex{$name}"
}
