package session

import buffer.RingBuffer

internal class SampleWindow {
    /**
     * Capacity is fixed at 20, and count is kept apart from the buffer.
     */
    val buffer: RingBuffer<Any> = RingBuffer(20)
    var count: Int = 0

    companion object
}
