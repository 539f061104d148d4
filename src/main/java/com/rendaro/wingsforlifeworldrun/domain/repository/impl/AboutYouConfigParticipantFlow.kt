/*
 * A Flow of String? that emits the status of each ParticipantData? value from upstream. Each call
 * to collect wraps the downstream collector in AboutYouConfigParticipantCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AboutYouConfigParticipantFlow(private val upstream: Flow<ParticipantData?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) =
        upstream.collect(AboutYouConfigParticipantCollector(collector))
}
