/*
 * Composable content that draws text in the theme's text style, with its colour set to
 * ThemeColors.Amber.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal class TypeSelectorText(
    private val text: String,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags match this pattern and the composer is skipping, the earlier text
        // is kept.
        if ((changed and 0xB) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val textStyle = MaterialTheme.c(composer).i
            // The flags for the text call come from the changedFlags stored at construction,
            // shifted and masked, not from the changed argument.
            TextKt.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle.a(0, 16777214, ThemeColors.Amber, 0L, 0L, 0L, null, textStyle, null, null, null, null),
                composer, (changedFlags shr 6) and 0xE, 0, 65534
            )
        }
    }
}
