/*
 * Running it invalidates the focus view, which requests a redraw.
 */
package com.belrorix.camerakit.support.widget

class FocusViewInvalidator(
    val focusView: SnapFocusView
) : Runnable {
    override fun run() {
        focusView.invalidate()
    }
}
