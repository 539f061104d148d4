/*
 * Singleton ready state; it carries no data, so one instance serves all.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import statemachine.RunningState

object RunningReadyState : RunningState()
