/*
 * Pads a given modifier by the window's navigation bar insets, read from the accompanist
 * LocalWindowInsets composition local. Which sides get padding is fixed by the three flags given
 * at construction. Each invoke wraps the padding lookup in a replaceable group on the given
 * Composer and returns the padded modifier.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import kotlin.jvm.internal.Lambda

class NavigationBarsPaddingModifier(
    private val bottom: Boolean,
    private val start: Boolean,
    private val end: Boolean,
) : Lambda<Modifier>(3),
    Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The group opened here has to be closed by endReplaceableGroup before returning, so the
        // remembered padding values stay in step with composition slots.
        composer.startReplaceableGroup(-91241771)
        // Pads the chosen sides among start, end and bottom by the navigation bar insets, never the top.
        val paddedModifier = modifier.padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.navigationBars,
                start,
                false,
                end,
                bottom,
            ),
        )
        composer.endReplaceableGroup()
        return paddedModifier
    }
}
