/*
 * Draws a DownButton whose click handler is a remembered ClickAction, so recomposition reuses one
 * handler instance until the passed callback changes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.view.ui.common.DownButton

internal class DownButtonContent(private val onDownClick: () -> Unit) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when the inputs are unchanged
        if (((changed and 11) xor 2) == 0) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        composer.startReplaceableGroup(1157296644)
        val onDown = onDownClick
        // A new ClickAction is made only when composer.changed reports a different callback or the
        // slot still holds Composer.Empty on first composition.
        val changedInput = composer.changed(onDown)
        var onClick = composer.rememberedValue()
        if (changedInput || onClick === Composer.Empty) {
            onClick = ClickAction(onDown)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()
        DownButton(null, onClick as () -> Unit, composer, 0, 1)
    }
}
