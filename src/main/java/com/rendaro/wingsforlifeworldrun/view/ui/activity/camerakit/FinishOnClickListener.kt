/*
 * Closes the given CameraKitActivity whenever the view it is attached to is clicked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.view.View

class FinishOnClickListener(
    private val activity: CameraKitActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }

}
