/*
 * Closes every open control menu whose toggle layout bounds do not contain the touch point, and
 * forwards ACTION_UP as a click.
 */
package com.belrorix.camerakit.support.widget

import android.view.MotionEvent
import android.view.View

class CameraLayoutTouchListener(
    val cameraLayout: CameraLayout
) : View.OnTouchListener {
    @Suppress("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Cancel any active menu visibilities if the user touches the screen but not the menu.
        for (behavior in cameraLayout.activeBehaviors) {
            val x = event.rawX
            val y = event.rawY
            behavior.getMenuBehavior()?.let { menuBehavior ->
                val toggleLayout = menuBehavior.toggleLayout
                if (toggleLayout.isMenuOpen && !toggleLayout.getViewBounds().contains(x, y)) {
                    toggleLayout.setMenuChecked(false)
                }
            }
        }
        if (event.action == MotionEvent.ACTION_UP) {
            view.performClick()
        }
        // Returning false never consumes the touch, so the touched view and its parents still
        // receive it.
        return false
    }
}
