/*
 * Composable body for a dismiss control: it draws the back button from ButtonFactory and hands it
 * a click lambda that is remembered across recompositions and rebuilt only when dismissCallback
 * changes.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import kotlin.jvm.functions.Function2

internal class DismissButtonContent(
    private val dismissCallback: () -> Unit,
    private val dirty: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole body when the changed flags report nothing relevant changed and the
        // composer allows skipping.
        if ((changed and 0b1011) == 0b10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Keeps the click lambda for as long as dismissCallback stays the same
            composer.startReplaceableGroup(-3686930)
            val callbackChanged = composer.changed(dismissCallback)
            var onClick = composer.rememberedValue()
            // An empty slot means first composition; a changed callback means the kept lambda
            // would call the old dismiss.
            if (callbackChanged || onClick == Composer.Empty) {
                onClick = { dismissCallback() }
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            ButtonFactory.backButton(null, onClick as () -> Unit, composer, 384, 1)
        }
    }
}
