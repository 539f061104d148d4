package com.belrorix.camerakit.support.widget

import android.view.View

/**
 * The menu of a camera control: the toggle that opens it and the view it shows.
 */
class CameraControlMenuBehavior(
    val toggleLayout: CameraControlToggleLayout,
    val view: View,
)
