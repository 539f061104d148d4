/*
 * Defines a singleton RunningState subtype that carries no data of its own.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import state.RunningState

object CountdownState : RunningState()
