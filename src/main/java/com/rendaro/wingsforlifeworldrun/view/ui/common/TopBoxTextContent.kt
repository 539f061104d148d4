/*
 * Draws an option label. The string resource textRes is resolved, passed through
 * TextCaseHelper.toUpperCase, and shown with TextKt.b using field g of o1_2.c(composer) and
 * u_2.d(15) as the font size. The color is selectedColor when isSelected is true and
 * ThemeColors.unselectedOptionColor otherwise.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.TextKt
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.TextCaseHelper
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

/** Render the upper-cased label content for the text option. */
internal class TopBoxTextContent(
    private val textRes: Int,
    changed: Int,
    private val isSelected: Boolean,
    private val selectedColor: Long,
) : (androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.h_2, changedFlags: Int) {
        // The skip branch matches the other slot contents: changedFlags 2 or 6, together with
        // composer.h() returning true, draws nothing.
        if ((changedFlags and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            val resolvedText = TextCaseHelper.toUpperCase(
                "getDefault(...)",
                androidx.compose.ui.res.g_2.a(textRes, composer),
                "toUpperCase(...)",
            )
            val baseStyle = androidx.compose.material.o1_2.c(composer).g
            val fontSize = androidx.compose.ui.unit.u_2.d(15)
            // Only the text and the g0_2.a style carry data here; every other TextKt.b argument is
            // a fixed value such as null, 0 or 0L.
            TextKt.b(
                resolvedText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                androidx.compose.ui.text.g0_2.a(
                    0,
                    16777212,
                    if (isSelected) selectedColor else ThemeColors.unselectedOptionColor,
                    fontSize,
                    0L,
                    0L,
                    null,
                    baseStyle,
                    null,
                    null,
                    null,
                    null,
                ),
                composer, 0, 0, 65534,
            )
        }
    }
}
