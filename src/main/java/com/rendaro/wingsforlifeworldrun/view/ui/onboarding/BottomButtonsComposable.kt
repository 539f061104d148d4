/*
 * Calls BottomButtons again with the modifier, optional label resources, optional click callbacks
 * and flag integers captured at construction, ignoring the flags passed to invoke.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class BottomButtonsComposable(
    private val modifier: Modifier,
    private val firstLabelRes: Int?,
    private val secondLabelRes: Int?,
    private val onFirstClick: (() -> Unit)?,
    private val onSecondClick: (() -> Unit)?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        // The stored changed flags get their lowest bit set and pass through updateChangedFlags,
        // while defaultFlags go through unchanged.
        BottomButtons(
            modifier,
            firstLabelRes,
            secondLabelRes,
            onFirstClick,
            onSecondClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
