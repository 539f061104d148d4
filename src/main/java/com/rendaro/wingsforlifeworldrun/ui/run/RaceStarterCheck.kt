/*
 * Suspend block that gates the fragment's root-check-and-start routine on three conditions: the
 * current destination, the enabled flag, and the race configuration. When all three pass, it hands
 * over the start, dismiss and confirm callbacks unchanged.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.configuration.CatcherCarDeployed
import com.rendaro.wingsforlifeworldrun.configuration.ThirtySecBeforeRace
import kotlinx.coroutines.CoroutineScope
import raceconfig.ConfigChecker

/**
 * Calls [PreRaceFragment.checkRootAndStart] when on the run destination, enabled and
 * [ConfigChecker.check] accepts [ThirtySecBeforeRace] and [CatcherCarDeployed].
 */
internal class RaceStarterCheck(
    private val navigationId: Int?,
    private val isEnabled: Boolean,
    private val configChecker: ConfigChecker,
    private val fragment: PreRaceFragment,
    private val onStart: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The conditions short-circuit from left to right. configChecker.check runs only when the
        // id equals navigation_run and isEnabled is true, and a null navigationId never matches.
        if (navigationId == R.id.navigation_run && isEnabled
            && configChecker.check(ThirtySecBeforeRace, CatcherCarDeployed)
        ) {
            PreRaceFragment.checkRootAndStart(fragment, onStart, onDismiss, onConfirm)
        }
    }
}
