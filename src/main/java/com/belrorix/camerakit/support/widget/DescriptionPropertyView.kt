/*
 * Base for property views. It inflates a vertical layout with a description text and applies an
 * optional font from styled attributes. Subclasses supply state saving and restoring.
 */
package com.belrorix.camerakit.support.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.rendaro.wingsforlifeworldrun.R

abstract class DescriptionPropertyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val description: TextView

    init {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        View.inflate(context, R.layout.camera_kit_property_layout, this)

        // requireViewById throws if the inflated layout has no description view.
        description = requireViewById<TextView>(R.id.description)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.paddingAttrs, defStyleAttr, defStyleRes)
        try {
            // Index 0 of paddingAttrs is read as a font resource id. A result of 0 (unset) keeps
            // the default typeface.
            val fontId = typedArray.getResourceId(0, 0)
            if (fontId > 0) {
                description.typeface = ResourcesCompat.getFont(context, fontId)
            }
        } finally {
            // Recycling in finally returns the TypedArray even if loading the font throws.
            typedArray.recycle()
        }
    }

    /**
     * Setting null keeps the current text color, but the stored value still becomes null.
     */
    var descriptionColor: Int? = null
        set(value) {
            field = value
            if (value != null) description.setTextColor(value)
        }

    var descriptionText: String = ""
        set(value) {
            field = value
            description.text = value
        }

    abstract fun saveState(): Bundle

    abstract fun restoreState(state: Bundle)
}
