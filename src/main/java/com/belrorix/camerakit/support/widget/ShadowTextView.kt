/*
 * Applies a text shadow taken from the badgeAttrs attributes when the view is built, and skips
 * this in the layout editor preview.
 */
package com.belrorix.camerakit.support.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ShadowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            context.obtainStyledAttributes(attrs, StyleableAttributes.badgeAttrs).let { ta ->
                // attribute indices: 0 shadow color, 1 dx, 2 dy, 3 radius
                val shadowRadius = ta.getDimension(3, 0f)
                val shadowDx = ta.getDimension(1, 0f)
                val shadowDy = ta.getDimension(2, 0f)
                val shadowColor = ta.getColorStateList(0)
                // With a shadow colour present, the radius is capped at 25 and the colour used is
                // the one for the enabled state, falling back to black; without one, any shadow on
                // the paint is cleared.
                shadowColor?.let {
                    setShadowLayer(
                        shadowRadius.coerceAtMost(25f),
                        shadowDx,
                        shadowDy,
                        it.getColorForState(
                            intArrayOf(android.R.attr.state_enabled),
                            Color.BLACK
                        )
                    )
                } ?: paint.clearShadowLayer()
                ta.recycle()
            }
        }
    }
}
