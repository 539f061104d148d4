/*
 * A no-argument callback that calls n(false) on the focusManager it was built with, each time it
 * runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.ui.focus.h_2

internal class ClearFocusOnCurrency(
    private val focusManager: h_2,
) : () -> Unit {
    override fun invoke() {
        focusManager.n(false)
    }
}
