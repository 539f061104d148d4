/*
 * Takes the active input out of the source and closes it; it throws if the current thread is not
 * the one PreviewStartTask ran on, and does nothing with no input.
 */
package com.belrorix.camerakit.support.arcore

class ReleaseTask(
    private val source: ArCoreImageProcessorSource
) : Runnable {
    override fun run() {
        source.activeInput.getAndSet(null)?.also { input ->
            if (Thread.currentThread().id != source.processorThreadId) {
                throw IllegalStateException("Releasing ARCore on the wrong thread. Please provide single-threaded executorService.")
            }
            input.close()
        }
    }
}
