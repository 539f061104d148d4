/*
 * A no-argument callback that passes d_2.h to focusManager.f on every call, the same call
 * MoveFocusOnFlagChange makes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.ui.focus.d_2
import androidx.compose.ui.focus.h_2

internal class MoveFocusOnDescription(
    private val focusManager: h_2,
) : () -> Unit {
    override fun invoke() {
        focusManager.f(d_2.h)
    }
}
