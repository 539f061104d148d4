/*
 * Resolves an OnPaused event in the Ready state into a transition back to Ready, with the event as
 * side effect.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.tinder.StateMachine
import kotlin.jvm.internal.Lambda
import app.config2.RunningStateEvent

internal class OnPausedFromReady(
    private val stateBuilder: StateMachine.GraphBuilder<RunningState, RunningStateEvent, RunningStateEvent>.StateDefinitionBuilder<RunningState.Ready>
) :
    Lambda<Any?>(2),
    Function2<RunningState.Ready, RunningStateEvent.OnPaused, Any?> {

    override fun invoke(state: RunningState.Ready, readyEvent: RunningStateEvent.OnPaused): Any? {
        // transitionTo is a member extension of the state builder, so it resolves only inside this
        // with scope.
        return with(stateBuilder) {
            state.transitionTo(
                RunningState.Ready,
                readyEvent
            )
        }
    }

}
