/*
 * Parameterless callback that runs the same root check and start as RaceStarterCheck, but without
 * its destination, enabled or configuration conditions.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

/**
 * Passes the three callbacks on to [PreRaceFragment.checkRootAndStart].
 */
internal class RaceStarterStart(
    private val fragment: PreRaceFragment,
    private val onStart: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        PreRaceFragment.checkRootAndStart(fragment, onStart, onDismiss, onConfirm)
    }
}
