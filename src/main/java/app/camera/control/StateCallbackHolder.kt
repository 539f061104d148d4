package app.camera.control

/**
 * Holder for state callbacks of a type [T].
 */
interface StateCallbackHolder<T> {
    /**
     * Sets the desired callback for the active output.
     */
    fun setStateCallback(callback: (T) -> Unit)
}
