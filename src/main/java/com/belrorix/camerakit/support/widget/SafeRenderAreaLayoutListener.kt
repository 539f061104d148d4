/*
 * Recomputes the safe render area when the observed view's bounds change, passing the layout,
 * activity and callback on to SafeRenderAreaDispatcher.
 */
package com.belrorix.camerakit.support.widget

import android.app.Activity
import android.graphics.Rect
import android.view.View
import common.Consumer

internal class SafeRenderAreaLayoutListener(
    private val layout: CameraLayout,
    private val activity: Activity,
    private val renderAreaCallback: Consumer<Rect>
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Layout passes that leave all four edges unchanged are skipped. A move of the top edge
        // from 0 to 24 triggers a dispatch.
        if (left != oldLeft
            || top != oldTop
            || right != oldRight
            || bottom != oldBottom
        ) {
            SafeRenderAreaDispatcher.dispatch(layout, activity, renderAreaCallback)
        }
    }
}
