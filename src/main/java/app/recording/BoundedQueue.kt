/*
 * A first-in, first-out list that keeps at most maxSize items; adding to a full list drops the
 * oldest item first.
 */
package app.recording

import java.util.LinkedList

internal class BoundedQueue(val maxSize: Int): Iterable<Any?> {
    private val queue = LinkedList<Any?>()

    init {
        // A size of zero or less makes check throw IllegalStateException.
        check(maxSize > 0) {
            "Invalid maximum size: $maxSize"
        }
    }

    @Synchronized
    fun addBounded(o: Any?) {
        // With maxSize 2 holding [a, b], adding c removes a, leaving [b, c].
        if (queue.size >= maxSize) {
            queue.remove()
        }
        queue.add(o)
    }

    override fun iterator(): MutableIterator<Any?> = queue.iterator()
    override fun toString(): String = queue.toString()
}
