/*
 * Flips the layout's menu checked state on each click, based on its current value.
 */
package com.belrorix.camerakit.support.widget

import android.view.View

internal class MenuCheckedClickListener(private val layout: CameraControlToggleLayout) :
        View.OnClickListener {

    override fun onClick(view: View?) {
        layout.setMenuChecked(!layout.isMenuChecked)
    }
}
