package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.tinder.StateMachine
import kotlin.jvm.internal.Lambda
import app.config2.RunEvent2

internal class OnStartedFromReady(private val stateBuilder: StateMachine.GraphBuilder<RunningState, RunEvent2, RunEvent2>.StateDefinitionBuilder<RunningState.Ready>) :
    Lambda<Any?>(2),
    Function2<RunningState.Ready, RunEvent2.OnStarted, Any?> {

    /**
     * Moves Ready to Started with the event's race start timestamp and resume flag; transitionTo
     * is reachable only inside with(stateBuilder).
     */
    override fun invoke(state: RunningState.Ready, startEvent: RunEvent2.OnStarted): Any? {
        return with(stateBuilder) {
            state.transitionTo(
                PersistableRunningState.Started(startEvent.raceStartTimestamp, startEvent.isResuming),
                startEvent
            )
        }
    }

}
