package com.belrorix.camerakit.support.arcore

/**
 * Runnable that calls the callback with false
 */
class CallbackFalseRunnable(private val callback: (Boolean) -> Unit) : Runnable {

    /**
     * Reports false unconditionally, whatever state any source is in.
     */
    override fun run() {
        callback(false)
    }
}
