/*
 * Draws an outlined down-arrow icon in ThemeColors.Secondary, padded by the PaddingValues given at
 * construction. It runs as composable content and skips its group when the changed mask and
 * composer.skipping allow it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal class DownButtonIcon(private val paddingValues: PaddingValues): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The image and tint are fixed, so instances differ only in the padding they apply.
            Icon(
                imageVector = Icons.Outlined.KeyboardArrowDown,
                contentDescription = "",
                modifier = Modifier
                    .padding(paddingValues = paddingValues),
                tint = ThemeColors.Secondary
            )
        }
    }
}
