/*
 * Wraps a String? collector so that each ParticipantData value sent upstream arrives downstream as
 * its status.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.FlowCollector

class AboutYouConfigParticipantCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is to a nullable type, so a null value sends a null status downstream.
        collector.emit((value as ParticipantData?)?.status)
    }
}
