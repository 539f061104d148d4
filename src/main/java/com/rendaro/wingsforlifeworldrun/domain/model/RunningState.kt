/*
 * Running states: ready, in progress, or a countdown holding an integer targetTime.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

sealed interface RunningState {
    object Ready : RunningState
    object InProgress: RunningState
    data class Countdown(
        val targetTime: Int
    ) : RunningState
}
