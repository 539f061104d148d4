/*
 * Holds the arguments of one GpsAccessTracker call so that Compose can run the same call again,
 * with a new composer, on a later recomposition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class GpsAccessTrackerContent(
    private val isEnabled: Boolean,
    private val onChange: (Boolean) -> Unit,
    private val changedFlags: Int,
    private val defaultMask: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        GpsAccessTracker(
            isEnabled,
            onChange,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultMask
        )
    }
}
