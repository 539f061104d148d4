/*
 * A no-argument callback that sets flagState to true, so later calls leave it true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.f1_2

internal class SetFlagTrue(
    private val flagState: f1_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flagState.value = true
    }
}
