package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.text.a0_2

internal class TypeSelectorOnClick(
    private val onClick: () -> Unit
) : Function1<a0_2, Unit> {

    /**
     * The scope argument is ignored, and only onClick runs.
     */
    override fun invoke(scope: a0_2) {
        onClick()
    }
}
