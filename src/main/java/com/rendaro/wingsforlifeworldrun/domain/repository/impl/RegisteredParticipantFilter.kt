/*
 * Emits downstream whether each participant list holds a flagship entry for the current
 * registration year.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.FlowCollector

class RegisteredParticipantFilter<T>(
    private val downstream: FlowCollector<Boolean>,
    private val dependencies: AccountRepositoryImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T){
        // A null list gives false; the network year applies only when registrationYear is null.
        val result = (value as List<ParticipantData>?)?.find {
            it.isFlagship && it.eventYear == (dependencies.raceTimeRepository.raceTimeData.value.registrationYear ?: dependencies.networkTimeRepository.getZonedNow().year)
        } != null

        downstream.emit(
            value = result,
        )
    }
}
