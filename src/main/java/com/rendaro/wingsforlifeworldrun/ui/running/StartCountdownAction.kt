/*
 * Singleton action with no payload for starting the countdown.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import statemachine.RunningAction

object StartCountdownAction : RunningAction()
