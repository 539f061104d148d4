/*
 * Stores the arguments of a NearbyRunsList call in a (Composer, Int) function object, so that call
 * can be made again later with a supplied Composer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData

private class NearbyRunsListContent(
    private val uiState: OnboardingData,
    private val modifier: Modifier,
    private val onRunClick: (String) -> Unit,
    private val onViewAllClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming Int is ignored. Instead the stored changedFlags, with the low bit forced on, go
     * through updateChangedFlags, and defaultFlags is passed unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        NearbyRunsList(
            uiState = uiState,
            modifier = modifier,
            onRunClick = onRunClick,
            onViewAllClick = onViewAllClick,
            p1,
            updateChangedFlags(changedFlags or 0b1),
            defaultFlags
        )
    }
}
