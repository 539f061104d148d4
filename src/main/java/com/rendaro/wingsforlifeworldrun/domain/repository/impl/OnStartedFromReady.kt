/*
 * Resolves an OnStarted event in the Ready state into a transition to Started, carrying the
 * event's race start timestamp and resuming flag.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.tinder.StateMachine
import kotlin.jvm.internal.Lambda
import app.config2.RunningStateEvent

internal class OnStartedFromReady(private val stateBuilder: StateMachine.GraphBuilder<RunningState, RunningStateEvent, RunningStateEvent>.StateDefinitionBuilder<RunningState.Ready>) :
    Lambda<Any?>(2),
    Function2<RunningState.Ready, RunningStateEvent.OnStarted, Any?> {

    override fun invoke(state: RunningState.Ready, startEvent: RunningStateEvent.OnStarted): Any? {
        return with(stateBuilder) {
            // The new Started state copies both event fields, and the event is handed on as the
            // transition's side effect.
            state.transitionTo(
                PersistableRunningState.Started(startEvent.raceStartTimestamp, startEvent.isResuming),
                startEvent
            )
        }
    }

}
