/*
 * Defines the only transition out of an ended run: a pause event moves the machine back to Ready,
 * passing the event on as side effect.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.tinder.StateMachine
import app.config2.RunningStateEvent as RunEvent

internal object EndedStateBlock :
    (StateMachine.GraphBuilder<RunningState, RunEvent, RunEvent>.StateDefinitionBuilder<PersistableRunningState.Ended>) -> Unit {

    override fun invoke(block: StateMachine.GraphBuilder<RunningState, RunEvent, RunEvent>.StateDefinitionBuilder<PersistableRunningState.Ended>) {
        with(block) {
            // Any other event gets no transition here, so the state machine reports it as invalid
            // and the run stays Ended.
            on<RunEvent.OnPaused> { transitionTo(RunningState.Ready, it) }
        }
    }
}
