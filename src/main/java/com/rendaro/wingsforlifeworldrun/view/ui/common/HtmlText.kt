/*
 * Displays an HTML string in a classic TextView embedded through AndroidView, so its links stay
 * tappable. The HTML is parsed into a Spanned only when the html argument changes. The factory
 * styles the view once, and update pushes the parsed text on each recomposition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.rendaro.wingsforlifeworldrun.view.ColorResources
import com.rendaro.wingsforlifeworldrun.view.FontResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

@Composable
fun HtmlText(
    html: String
) {
    // This flag separates paragraph-level elements with a single line break instead of a blank
    // line.
    val text = remember(html) { HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH) }

    AndroidView(
        factory = { context ->
            TextView(context).apply {
                // Without LinkMovementMethod the URL spans from the parsed HTML would draw as
                // links but ignore taps.
                movementMethod = LinkMovementMethod.getInstance()
                setTextColor(ContextCompat.getColor(context, ColorResources.bodyText))
                typeface = ResourcesCompat.getFont(context, FontResources.bodyText)
                // The plain textSize setter takes scaled pixels, so this is 15sp.
                textSize = 15f
                // Converts 5dp into pixels for the current density, for example 10px at density
                // 2.0. That amount is added to each line's height, which is also multiplied by
                // 1.15.
                val interlinear = TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)
                setLineSpacing(interlinear, 1.15f)
                setLinkTextColor(AppColors.primary().toArgb())
            }
        },
        update = {
            it.text = text
        },
    )
}
