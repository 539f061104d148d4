/*
 * Defines how an in-progress run reacts to events: pause returns to Ready, an end event moves to a
 * persistable Ended state carrying its reason, and location batches either keep the run going or
 * terminate it. Each transition passes an event as side effect, which the machine's transition
 * listener then acts on.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.tinder.StateMachine
import app.config2.RunningStateEvent as RunEvent
import logging.Logger

internal class InProgressStateBlock(
    private val repository: RunningStateRepositoryImpl,
) : (StateMachine.GraphBuilder<RunningState, RunEvent, RunEvent>.StateDefinitionBuilder<RunningState.InProgress>) -> Unit {

    override fun invoke(block: StateMachine.GraphBuilder<RunningState, RunEvent, RunEvent>.StateDefinitionBuilder<RunningState.InProgress>) {
        with(block) {
            on<RunEvent.OnPaused> {
                transitionTo(RunningState.Ready, it)
            }
            on<RunEvent.OnLocationUpdate> { event ->
                val locations = event.locations

                // An empty batch keeps the current state but swaps in Idle as side effect, so no
                // positions get queued.
                if (locations.isEmpty()) {
                    // Stays in progress and only reports the invalid location
                    transitionTo(this, RunEvent.Idle)
                } else {
                    val lastEvent = event.locations.lastOrNull()
                    // Only the last location is checked; a null sourceId or any text other than
                    // "true" (case ignored) counts as genuine.
                    if (lastEvent?.sourceId.toBoolean()) {
                        Logger.warn("terminating race due to mocked GPS detection during race")
                        transitionTo(
                            PersistableRunningState.Ended(EndRunReason.Terminated),
                            RunEvent.OnEnded(EndRunReason.Terminated)
                        )
                    } else {
                        // The event itself is passed on so its locations reach the side-effect
                        // handler.
                        transitionTo(RunningState.InProgress, event)
                    }
                }
            }
            on<RunEvent.OnEnded> {
                transitionTo(PersistableRunningState.Ended(reason = it.reason), it)
            }
        }
    }
}
