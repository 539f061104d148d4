package com.belrorix.camerakit.support.widget

import android.graphics.Bitmap
import android.view.View

/**
 * The frame callback of a snapshot taken with the front solid flash: it hands the frame on, then
 * drops the flash and shows the control menus again.
 */
internal class NewSessionEndCallback(
    private val captureButton: SnapButtonView,
    private val layout: CameraLayout,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        layout.captureCallback(bitmap)
        captureButton.post {
            layout.flashBehavior.hideFlash()
            layout.controlMenus.forEach {
                it.menuBehavior?.view?.visibility = View.VISIBLE
            }
        }
    }
}
