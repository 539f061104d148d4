/*
 * Forwards the id of each ParticipantData, emitting null when the participant itself is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.FlowCollector

class ParticipantIdMapper<T>(private val downstream: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) = downstream.emit((value as ParticipantData?)?.id)
}
