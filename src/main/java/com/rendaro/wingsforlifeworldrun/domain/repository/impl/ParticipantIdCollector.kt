/*
 * Casts each value to a nullable ParticipantData and forwards its id, so a null value emits null
 * downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.FlowCollector

class ParticipantIdCollector<T>(private val upstream: FlowCollector<String?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val id = (value as ParticipantData?)?.id
        upstream.emit(id)
    }
}
