package app.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.core.content.res.ComplexColorCompat

internal object ShaderBrushFactory {
    /**
     * A non-null shader takes precedence over the color; a zero color with no shader gives null.
     */
    fun toBrush(complexColor: ComplexColorCompat): Brush? =
        when {
            complexColor.shader != null -> ShaderBrush(complexColor.shader!!)
            complexColor.color != 0 -> SolidColor(Color(complexColor.color))
            else -> null
        }
}
