package session

import buffer.RingBuffer

class SampleWindow {
    /**
     * Capacity is fixed at 20, and lastBearing is kept apart from the turns.
     */
    val turns: RingBuffer<Int> = RingBuffer(20)
    var lastBearing: Int = 0

    companion object
}
