/*
 * Animated-visibility content that draws one element through a modifier chain of fixed numbers,
 * finished with a colour chosen from selected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

class SelectionIndicator(
    private val selected: Boolean
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    // Thin rounded bar whose colour reflects the selection state
    override fun invoke(it: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The chain is nested inside out: the innermost calls take the 6f and 1f/60f values, the
        // next takes the shape built from 2, the outermost the colour; selected is fixed at
        // construction, so the colour only changes with a new instance.
        androidx.compose.foundation.layout.i_2.a(androidx.compose.foundation.c_2.c(androidx.compose.ui.draw.f_2.a(
                c1_2.p(o0_2.m(Modifier, 0.0f, 6.0f, 0.0f, 0.0f, 13), 1.0f, 60.0f),
                androidx.compose.foundation.shape.h_2.c(2)),
                if (selected) ThemeColors.selectedColor else ThemeColors.unselectedColor), composer, 0)
    }
}
