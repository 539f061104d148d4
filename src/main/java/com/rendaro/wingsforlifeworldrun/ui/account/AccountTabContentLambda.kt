/*
 * Composable body for one tab inside a ConstraintLayout. It draws the tab title in the accent
 * colour when selected and the inactive colour otherwise. Only the selected tab also draws an
 * accent spacer, constrained under the title as an indicator. References are recreated from the
 * layout scope on each run, and the indicator's constraint block is remembered per header
 * reference. The scope's helper hash is read before and after composing, and a difference triggers
 * the supplied callback.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

/**
 * flags holds the caller's change bits; only its low bits (flags and 0xe) are forwarded to the
 * text call.
 */
class AccountTabContentLambda(
    private val scope: ConstraintLayoutScope,
    parentFlags: Int,
    private val onClick: () -> Unit,
    private val selected: Boolean,
    private val title: String,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change bits equal 2 and the composer is skipping, nothing changed, so
        // the else branch reuses the previous output.
        if ((changed and 11) != 2 || !composer.skipping) {
            // Snapshot taken before reset; the end of the method compares it with the current
            // value to see whether the constraints changed during this composition.
            val transitionKey = scope.helpersHashCode
            scope.reset()

            // The first reference positions the title and the second positions the indicator.
            val references = scope.createRefs()
            val header = references.component1()
            val indicator = references.component2()

            // The title modifier is positioned by AccountTabConstrainLambda, which pins it to the
            // parent's top and horizontal edges.
            val tabText = with(scope) {
                SizeKt.t(w7.d_2.H(Modifier, 0f, 12f, 1), Alignment.Companion.m, false, 2)
                    .constrainAs(header, AccountTabConstrainLambda)
            }
            val textStyle = composer.consume(TypographyKt.a).e
            // The font size comes from the tab font dimension resource, resolved with a
            // composition local value; the replaceable group keeps slot positions stable around
            // this lookup.
            composer.startReplaceableGroup(1905403270)
            val fontSize = androidx.activity.d_2.f(
                R.dimen.account_stickyheader_tab_font_size,
                composer,
                composer.consume(CompositionLocalsKt.e)
            )
            composer.endReplaceableGroup()
            val style = textStyle.b(TextStyle(fontSize = fontSize))

            TextKt.c(
                title,
                tabText,
                when (selected) {
                    true -> AppColors.accent
                    false -> AppColors.inactive
                },
                0L, null, null, null, 0L, null, null, 0L, 0, false, 1, null, style,
                composer,
                flags and 0xe, 3072, 24568
            )

            // Unselected tabs emit no spacer, so the indicator only appears under the selected
            // tab.
            if (selected) {
                // Remembered per header reference.
                composer.startReplaceableGroup(-3686930)
                // The constraint block is rebuilt only on first composition (Empty slot) or when
                // the header reference changed; otherwise the stored instance is reused, so the
                // modifier stays equal across recompositions.
                val effect18 = composer.changed(header)
                var value20 = composer.rememberedValue()
                if (effect18 || value20 == Composer.Empty) {
                    value20 = AccountTabIndicatorConstrainLambda(header)
                    composer.updateRememberedValue(value20)
                }
                composer.endReplaceableGroup()

                // The spacer's placement comes from the remembered indicator constraints, and it
                // is drawn with the accent colour.
                SpacerKt.a(
                    r7.b_2.h(
                        SizeKt.k(
                            with(scope) { Modifier.constrainAs(indicator, value20 as ConstrainScope.() -> Unit) },
                            1f
                        ),
                        AppColors.accent, null, 2
                    ),
                    composer,
                    0
                )
            }

            // A different hash means the constraint set changed while composing, so the callback
            // fires; with an unchanged hash it is not called.
            if (scope.helpersHashCode != transitionKey) {
                onClick()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
