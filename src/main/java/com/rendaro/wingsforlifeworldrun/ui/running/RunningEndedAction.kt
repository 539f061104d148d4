/*
 * Action reporting a run's end with its reason; resuming defaults to false.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import statemachine.RunningAction

data class RunningEndedAction(
    val reason: EndRunReason,
    val resuming: Boolean = false,
) : RunningAction()
