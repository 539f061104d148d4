/*
 * Action carrying the race start timestamp; resuming defaults to false.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import statemachine.RunningAction

data class RunningStartedAction(
    val raceStartTimestamp: Long,
    val resuming: Boolean = false,
) : RunningAction()
