/*
 * Restart callback that calls fragment.RaceStarterContent again with the arguments it captured and
 * the composer it is given.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import raceconfig.ConfigChecker

internal class RaceStarterContentCall(
    private val fragment: PreRaceFragment,
    private val modifier: Modifier,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val configChecker: ConfigChecker,
    private val destinationId: Int?,
    private val onStart: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val changedFlags: Int
) : (Composer?, Int) -> Unit {
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The captured changedFlags are passed instead of the incoming changed value, with the
        // lowest bit forced on by "or 1". For example, 6 becomes 7, and 7 stays 7.
        fragment.RaceStarterContent(
            modifier, isEnabled, isVisible, configChecker, destinationId,
            onStart, onDismiss, onConfirm,
            composer, changedFlags or 1
        )
    }
}
