/*
 * Animated-visibility content that draws the stored text in a style built on a base read from the
 * composer, with its colour picked from the enabled flag and the permission state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

class PermissionLabel(
    private val text: String,
    private val isEnabled: Boolean,
    private val state: OnboardingPermissionState,
    private val changedFlags: Int
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    /**
     * Colour rule: isEnabled=false with state Selected still gets selectedColor; only
     * isEnabled=false with a non-Selected state gives unselectedColor. The scope and changed are
     * unused; the text call's flags are the stored changedFlags shifted right 6 and masked with
     * 0xe, e.g. 0x80 gives 2.
     */
    override fun invoke(it: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val baseStyle = o1_2.c(composer).c
        // Highlighted when enabled or already selected
        TextKt.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle.a(0, 16777214,
                        if (!isEnabled && state != OnboardingPermissionState.Selected) ThemeColors.unselectedColor
                        else ThemeColors.selectedColor, 0L, 0L, 0L, null, baseStyle, null, null, null, null),
                composer, (changedFlags shr 6) and 0xe, 0, 65534)
    }
}
