package com.belrorix.camerakit.support.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A camera control (zoom, exposure ...): a toggle that turns the control on and off and a button
 * that opens its menu. Both are checked states that flip on click.
 */
class CameraControlToggleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val controlView = ImageView(context)
    val menuView = ImageView(context)

    var isControlChecked = false
        private set

    var isMenuChecked = false
        private set

    /** The menu is open while it is checked. */
    val isMenuOpen: Boolean get() = isMenuChecked

    init {
        addView(controlView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(menuView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        controlView.setOnClickListener(ControlCheckedClickListener(this))
        menuView.setOnClickListener(MenuCheckedClickListener(this))
        visibility = View.GONE
    }

    fun setControlChecked(checked: Boolean) {
        isControlChecked = checked
        controlView.isActivated = checked
    }

    fun setMenuChecked(checked: Boolean) {
        isMenuChecked = checked
        menuView.isActivated = checked
    }

    /** This view's bounds on the screen. */
    fun getViewBounds(): RectF {
        val location = IntArray(2).also(::getLocationOnScreen)
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + width).toFloat(),
            (location[1] + height).toFloat(),
        )
    }
}
