/*
 * Packs run values into a Quintuple in the fixed order that UserProfileConfigCombiner reads by
 * position: qualification flag, event type, event, participant, current run event ID. A null event
 * or participant passes through unchanged.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData

internal object RunTupleFactory {
    suspend operator fun invoke(
        isQualified: Boolean,
        eventType: String,
        event: RunEventData?,
        participant: ParticipantData?,
        currentRunEventID: String,
    ): Quintuple<Boolean, String, RunEventData?, ParticipantData?, String> =
        Quintuple(isQualified, eventType, event, participant, currentRunEventID)
}
