/*
 * On click, restarts the preview with the opposite camera facing and passes a FlipFacingHandler as
 * the callback.
 */
package com.belrorix.camerakit.support.widget

import android.view.View

class CameraFlipClickListener(
    val cameraLayout: CameraLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        cameraLayout.startPreview(
            !cameraLayout.isFrontFacing,
            callback = FlipFacingHandler(cameraLayout)
        )
    }
}
