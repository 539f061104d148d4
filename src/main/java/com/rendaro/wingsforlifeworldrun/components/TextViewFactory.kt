/*
 * Builds the TextView used for HTML text, with tappable links, gray body text, a font loaded from
 * assets, a 14sp size and wider line spacing.
 */
package com.rendaro.wingsforlifeworldrun.components

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rendaro.wingsforlifeworldrun.R

internal object TextViewFactory : (Context) -> TextView {

    override fun invoke(context: Context): TextView {
        return TextView(context).apply {
            // Without this movement method, link spans are drawn but do not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.grays_text_gray,
                ),
            )
            typeface = Typeface.createFromAsset(context.assets, "fonts/tglt.ttf")
            textSize = 14f
            // Each line's height is multiplied by 1.15, then 5dp converted to pixels is added,
            // which is 10px at density 2.
            setLineSpacing(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics),
                1.15f,
            )

            setLinkTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.solid_primary,
                ),
            )
        }
    }
}
