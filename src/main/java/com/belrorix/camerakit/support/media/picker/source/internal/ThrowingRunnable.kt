/*
 * Throws the stored RuntimeException each time it is run.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class ThrowingRunnable(
    private val fatalException: RuntimeException
) : Runnable {
    override fun run() {
        throw fatalException
    }
}
