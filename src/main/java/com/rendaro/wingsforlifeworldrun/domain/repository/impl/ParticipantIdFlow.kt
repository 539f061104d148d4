/*
 * Turns a flow of optional ParticipantData into a flow of their ids by collecting upstream through
 * ParticipantIdMapper.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantIdFlow(private val upstream: Flow<ParticipantData?>) : Flow<String?> {
    /**
     * Each collect subscribes to upstream again.
     */
    override suspend fun collect(collector: FlowCollector<String?>) = upstream.collect(ParticipantIdMapper(collector))
}
