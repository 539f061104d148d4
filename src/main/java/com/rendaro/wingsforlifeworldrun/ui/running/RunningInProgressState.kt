/*
 * Singleton in-progress state; with no fields, one instance serves every use.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import statemachine.RunningState

object RunningInProgressState : RunningState()
