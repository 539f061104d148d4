/*
 * Ends a delayed front-flash snapshot. It installs the layout's capture callback on a
 * state-callback processor, then hides the flash and shows the control menus again.
 */
package com.belrorix.camerakit.support.widget

import android.graphics.Bitmap
import android.view.View
import app.camera.control.StateCallbackHolder

@Suppress("UNCHECKED_CAST")
internal class CaptureEndTask(private val layout: CameraLayout): Runnable {
    override fun run() {
        val captureProcessor = layout.activeImageProcessorSource
        if (captureProcessor is StateCallbackHolder<*>) {
            (captureProcessor as StateCallbackHolder<Bitmap>).setStateCallback(layout.captureCallback)
        }

        layout.flashBehavior.hideFlash()
        layout.controlMenus.forEach {
            it.menuBehavior?.view?.visibility = View.VISIBLE
        }
    }
}
