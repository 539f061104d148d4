/*
 * When run, starts a continuous capture on the given snap button view.
 */
package com.belrorix.camerakit.support.widget

internal class ContinuousCaptureRunnable(private val view: SnapButtonView) : Runnable {
    override fun run() = view.startCapture(SnapButtonView.CaptureType.CONTINUOUS)
}
