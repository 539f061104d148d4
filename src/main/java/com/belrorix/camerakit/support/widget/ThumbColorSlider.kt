/*
 * Adds a SliderView to a DescriptionPropertyView, sized from the control menu item dimensions with
 * a top margin. Thumb colour, content description and progress listener are read and written
 * straight through to that slider. saveState and restoreState carry only the thumb colour, stored
 * as an int in a Bundle under a fixed key.
 */
package com.belrorix.camerakit.support.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import com.rendaro.wingsforlifeworldrun.R
import com.belrorix.camerakit.support.widget.ThumbColorSlider.SavedState.Companion.SAVED_STATE_THUMB_COLOR

class ThumbColorSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    attributeSetId: Int = 0,
    defStyleRes: Int = 0
) :
    DescriptionPropertyView(context, attrs, attributeSetId, defStyleRes) {
    private val sliderView: SliderView = SliderView(context)

    init {
        sliderView.layoutParams = LinearLayout.LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.camera_kit_control_menu_item_width),
            context.resources.getDimensionPixelSize(R.dimen.camera_kit_control_menu_item_height)
        ).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.camera_kit_control_menu_item_margin_top)
        }
        // The slider gets a newly generated id rather than one from a layout resource.
        sliderView.id = generateViewId()

        addView(sliderView)
    }

    override fun saveState(): Bundle {
        // The colour passes through a SavedState before being written to the returned Bundle,
        // under the same key that restoreState reads.
        return SavedState().apply {
            thumbColor = sliderView.thumbColor
        }.run {
            val state = Bundle()
            state.putInt(SAVED_STATE_THUMB_COLOR, thumbColor)
            return@run state
        }
    }

    override fun restoreState(state: Bundle) {
        // Bundle.getInt returns 0 when the key is missing, so restoring from a bundle without the
        // key sets the thumb colour to 0 rather than white.
        val savedState = SavedState(state)
        sliderView.thumbColor = savedState.thumbColor
    }

    class SavedState {
        /**
         * White is the starting value only for the no-argument constructor; the Bundle constructor
         * always overwrites it.
         */
        var thumbColor: Int = Color.WHITE

        constructor(state: Bundle) {
            thumbColor = state.getInt(SAVED_STATE_THUMB_COLOR)
        }

        constructor()

        companion object {
            // This key is shared by saveState and the Bundle constructor; changing it makes
            // previously saved bundles restore as 0.
            const val SAVED_STATE_THUMB_COLOR = "thumb_color"
        }
    }

    var thumbColor: Int
        get() = sliderView.thumbColor
        set(value) {
            sliderView.thumbColor = value
        }

    /**
     * Reading this returns the slider's current content description converted with toString.
     */
    var sliderViewDescription: String
        get() = sliderView.contentDescription.toString()
        set(value) {
            sliderView.contentDescription = value
        }

    var onProgressChangeListener: SliderView.ProgressListener?
        get() = sliderView.onProgressChangeListener
        set(value) {
            sliderView.onProgressChangeListener = value
        }
}
