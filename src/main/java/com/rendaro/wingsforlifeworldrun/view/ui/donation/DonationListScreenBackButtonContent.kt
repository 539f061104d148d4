/*
 * Composable content lambda that draws the donation list's back button. It wraps onBackClick in a
 * DonationListScreenBackButtonClick kept in the composition's remembered slot. BackButton
 * therefore gets the same handler object across recompositions until onBackClick itself changes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton

class DonationListScreenBackButtonContent(onBackClick: () -> Unit, changed: Int) : (
    Composer,
    Int
) -> Unit {
    val onBackClick = onBackClick
    override fun invoke(composer: Composer, flags: Int) {
        // The body runs unless the flags report unchanged arguments while the composer is
        // skipping. In that case the whole group is skipped and its earlier output is kept.
        if ((flags and 11) != 2 || !composer.skipping) {
            // Remembers the click handler, recreating it only when onBackClick changes
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(onBackClick)
            var onClick = composer.rememberedValue()
            if (changed || onClick === Composer.Empty) {
                onClick = DonationListScreenBackButtonClick(onBackClick)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            BackButton(onClick = onClick as () -> Unit, composer = composer, changed = 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
