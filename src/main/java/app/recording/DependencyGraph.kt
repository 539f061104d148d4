/*
 * Stores each vertex's set of direct predecessors and answers transitive predecessor queries over
 * them.
 */
package app.recording

class DependencyGraph {
    val vertexPredecessorMap = linkedMapOf<Any?, MutableSet<Any?>>()

    /**
     * Walks predecessor sets depth first and skips null entries. With A in B's set and B in C's
     * set, isPredecessor(A, C) is true, and a successor with no entry gives false.
     */
    fun isPredecessor(maybePredecessor: Any?, successor: Any?): Boolean {
        return vertexPredecessorMap[successor]?.any {
            when {
                it == null -> false
                it == maybePredecessor -> true
                else -> isPredecessor(maybePredecessor, it)
            }
        } ?: false
    }

    override fun toString(): String {
        return "vertexPredecessorMap = $vertexPredecessorMap"
    }
}
