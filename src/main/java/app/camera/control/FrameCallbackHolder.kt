package app.camera.control

/**
 * Holder for frame callbacks of a type [T].
 */
interface FrameCallbackHolder<T> {
    /**
     * Sets the desired callback for the active output.
     */
    fun setFrameCallback(callback: (T) -> Unit)
}
