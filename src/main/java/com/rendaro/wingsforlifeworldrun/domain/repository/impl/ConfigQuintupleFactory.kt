/*
 * Packs the global config, the excluded-country list, the meetup static config, participant data
 * and a loaded flag into one Quintuple in argument order, matching the first tuple that
 * LocationsConfigBuilder destructures.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupStaticConfig
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData

internal object ConfigQuintupleFactory: (
    GlobalConfig,
    List<String>,
    MeetupStaticConfig,
    ParticipantData,
    Boolean,
) -> Quintuple<
        GlobalConfig,
        List<String>,
        MeetupStaticConfig,
        ParticipantData,
        Boolean
    > {
    // The tuple's positions follow this parameter order, so reordering the parameters changes
    // which value each destructured local in LocationsConfigBuilder receives.
    override fun invoke(
        globalConfig: GlobalConfig,
        excludedCountries: List<String>,
        staticConfig: MeetupStaticConfig,
        participant: ParticipantData,
        runEventLoaded: Boolean
    ) = Quintuple(globalConfig, excludedCountries, staticConfig, participant, runEventLoaded)
}
