/*
 * Composed modifier that adds a clickable to the incoming modifier. It uses an interaction source
 * kept in the composition's remembered slot, and routes clicks to onClick through
 * NoRippleClickLambda. The helper call opens two replaceable groups, and both are closed before
 * returning.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.activity.result.c_2
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class NoRippleClickableModifier(private val onClick: () -> Unit) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, flags: Int): Modifier {
        // Opens the composed and remember groups and returns the remembered interaction source.
        val remembered = android.support.v4.media.a_2.i(
            flags, modifier, "\$this\$composed", composer, 1228451739, -3687241
        )
        // On first composition the slot holds Empty, so a new interaction source is obtained from
        // c_2.s; later compositions reuse the stored one.
        val value6 = if (remembered == Composer.Empty) c_2.s(composer) else remembered
        // Closes the remember group first; the second endReplaceableGroup below closes the outer
        // composed group, so the two calls must stay in this order.
        composer.endReplaceableGroup()

        val clickable = ClickableKt.c(
            modifier,
            value6 as MutableInteractionSource,
            null,
            false,
            null,
            null,
            NoRippleClickLambda(onClick),
            28
        )
        composer.endReplaceableGroup()
        return clickable
    }
}
