package buffer

/**
 * The last values of a window, oldest first; callers drop the oldest once items exceed maxSize.
 */
class RingBuffer<T>(val maxSize: Int) {
    val items: ArrayDeque<T> = ArrayDeque(maxSize + 1)
}
