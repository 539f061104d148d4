/*
 * Closes the wrapped FaceFinder when run, so it can be used as a Runnable.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class FaceFinderCloser(private val faceFinder: FaceFinder) : Runnable {
    override fun run() = faceFinder.close()
}
