/*
 * Wraps the arguments of ShowMapButton so the Compose runtime can call it again on recomposition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.k_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposition entry point that re-invokes ShowMapButton with the captured arguments.
private class ShowMapButtonLambda(
    private val scope: k_2,
    private val onClick: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        ignored: Int
    ) {
        // The incoming int is ignored; the captured flags get their lowest bit set before the
        // call.
        ShowMapButton(scope, onClick, composer, updateChangedFlags(changed or 1))
    }
}
