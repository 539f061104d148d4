/*
 * Flips the layout's control checked state on each click, based on its value at that moment.
 */
package com.belrorix.camerakit.support.widget

import android.view.View

internal class ControlCheckedClickListener(private val layout: CameraControlToggleLayout) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        layout.setControlChecked(!layout.isControlChecked)
    }
}
