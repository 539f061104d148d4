/*
 * Turns the stored participant lists into a Boolean flow by passing each list to a
 * RegisteredParticipantFilter that wraps the downstream collector and the repository.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingFlow(
    private val upstream: Flow<List<ParticipantData>?>,
    private val repository: AccountRepositoryImpl,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new filter is built on every collect, so concurrent collectors never share one.
        val isOngoing = RegisteredParticipantFilter<List<ParticipantData>?>(collector, this.repository)
        upstream.collect(isOngoing)
    }
}
