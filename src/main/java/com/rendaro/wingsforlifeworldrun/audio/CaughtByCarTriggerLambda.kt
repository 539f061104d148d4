/*
 * Used as a run-state callback: it hands its one fixed trigger to the scheduler's engine only for
 * an ended state whose reason is CaughtByCar.
 */
package com.rendaro.wingsforlifeworldrun.audio

import com.rendaro.wingsforlifeworldrun.domain.entity.AudioTrigger
import com.rendaro.wingsforlifeworldrun.ui.running.EndRunReason
import com.rendaro.wingsforlifeworldrun.ui.running.RunningEndedState
import state.RunningState

class CaughtByCarTriggerLambda(
    private val scheduler: AudioScheduler,
    private val trigger: AudioTrigger,
) : (RunningState) -> Unit {
    override fun invoke(state: RunningState) {
        if (state is RunningEndedState && state.reason == EndRunReason.CaughtByCar) {
            // If the scheduler has no engine, the safe call skips the trigger.
            scheduler.engine?.handleTrigger(trigger)
        }
    }
}
