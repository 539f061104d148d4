/*
 * Builds a Modifier that launches sheetState.J() in scope when clicked, with no indication. Its
 * Composer and changed parameters let it be called during composition, where it keeps one
 * MutableInteractionSource across recompositions.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickableSheetModifier(
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetState
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.e(-22372524)
        // Remembered interaction source, created once per composition
        composer.e(-492369756)
        var interactionSource = composer.rememberedValue()
        // Composer.Empty means nothing is remembered yet, so only the first composition creates
        // and stores a source, and later calls reuse it instead of making a new one each time.
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.L()
        val newMod = modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null
        ) { scope.launch { sheetState.J() } }

        composer.L()
        return newMod
    }
}
