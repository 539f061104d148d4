/*
 * Sets the produced state's value to whatever findParticipant returns for the race's start year,
 * reading the participants and race time states once per call.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.RaceTimeData
import lookup.findParticipant

private suspend fun ProduceStateScope<AccountApi.ParticipantData?>.currentParticipant(
    participants: State<List<AccountApi.ParticipantData>>,
    raceTime: State<RaceTimeData>,
) {
    value = participants.value.findParticipant(raceTime.value.raceStartYear)
}
