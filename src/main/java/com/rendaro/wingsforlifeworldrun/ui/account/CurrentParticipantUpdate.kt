/*
 * Sets the current participant to whatever a_2.o picks from the participant list and the race
 * start year; both are read at call time, and the holder accepts null.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.RaceTimeData
import k0.b0_2
import k0.v0_2
import qb.a_2

fun updateCurrentParticipant(
    currentParticipant: b0_2<AccountApi.ParticipantData?>,
    participants: v0_2<List<AccountApi.ParticipantData>>,
    raceTime: v0_2<RaceTimeData>
) {
    currentParticipant.value = a_2.o(
        participants.value,
        raceTime.value.getRaceStartYear()
    )
}
