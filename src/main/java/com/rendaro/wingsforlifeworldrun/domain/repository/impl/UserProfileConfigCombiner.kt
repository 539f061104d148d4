/*
 * Merges the config Quintuple, run Quintuple and participant Triple into one AppConfig by mapping
 * each positional slot to a named field. Apart from two participant-derived fields and two list
 * defaults, every value is copied as is.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.AppConfig
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData

internal class UserProfileConfigCombiner {
    /**
     * The participant in runTuple only supplies currentParticipantID and
     * currentStartNumberImagePath, and both are null when it is null. The participant field itself
     * comes from participantTriple. Null lists become empty, so input (p, null, [a]) yields
     * participant p, nationalities [] and profileImreps [a].
     */
    suspend fun combine(
        configTuple: Quintuple<GlobalConfig, List<String>, Boolean, String, CurrencyType>,
        runTuple: Quintuple<Boolean, String, RunEventData, ParticipantData?, String>,
        participantTriple: Triple<ParticipantData?, List<CountryData>?, List<String>?>,
    ): app.config2.AppConfig =
        AppConfig(
            config = configTuple.first,
            event = runTuple.third,
            isQualified = runTuple.first,
            hydrationLinkList = configTuple.second,
            isSetYourGoalFeatureEnabled = configTuple.third,
            externalHydrationUrl = configTuple.fourth,
            currentRunEventID = runTuple.fifth,
            currentParticipantID = runTuple.fourth?.id,
            currentStartNumberImagePath = runTuple.fourth?.startNumberImagePath,
            participant = participantTriple.first,
            eventType = runTuple.second,
            currencyType = configTuple.fifth,
            nationalities = participantTriple.second ?: emptyList(),
            profileImreps = participantTriple.third ?: emptyList(),
        )
}
