/*
 * Calls BackgroundVideo again with the changed value, modifier, step and flag integers captured at
 * construction, ignoring the flags passed to invoke; the stored changed flags get their lowest bit
 * set and pass through updateChangedFlags, while the default flags go through unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class BackgroundVideoComposable(
    private val changed: Int,
    private val modifier: Modifier,
    private val step: OnboardingStep,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        BackgroundVideo(
            changed,
            modifier,
            step,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
