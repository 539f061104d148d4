package app.vector

import androidx.compose.ui.graphics.c0_2
import androidx.compose.ui.graphics.l1_2
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.graphics.t_2
import androidx.core.content.res.d_2

internal object ShaderBrushFactory {
    /**
     * A non-null a takes precedence over c; c equal to zero with a null a gives null.
     */
    fun toBrush(complexColor: d_2): s_2? =
        when {
            complexColor.a != null -> {
                val shader = complexColor.a
                t_2(shader)
            }
            complexColor.c != 0 -> l1_2(c0_2.b(complexColor.c))
            else -> null
        }
}
