package com.belrorix.camerakit.support.widget

/**
 * A camera adjustment offered as a control with a slider menu; [menuBehavior] is its menu once
 * the adjustment is available.
 */
class AdjustmentSliderView {
    var menuBehavior: CameraControlMenuBehavior? = null
}
