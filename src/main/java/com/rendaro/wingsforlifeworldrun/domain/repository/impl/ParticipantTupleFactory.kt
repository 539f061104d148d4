/*
 * Packs participant, nationalities and profileImreps into a Triple unchanged, nulls included.
 * UserProfileConfigCombiner later turns the null lists into empty ones.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData

internal object ParticipantTupleFactory {
    suspend operator fun invoke(
        participant: ParticipantData?,
        nationalities: List<CountryData>?,
        profileImreps: List<String>?,
    ): Triple<ParticipantData?, List<CountryData>?, List<String>?> =
        Triple(participant, nationalities, profileImreps)
}
