/*
 * Packs run-event data, participant data, a flag, user info and a second flag into a Quintuple in
 * argument order. The two nullable leading values pass through unchanged, and
 * LocationsConfigBuilder reads the id from the second slot, which gives null when that slot is
 * null.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData

internal object RunEventQuintupleFactory: (
    RunEventData?,
    ParticipantData?,
    Boolean,
    UserInfo,
    Boolean
) -> Quintuple<
        RunEventData?,
        ParticipantData?,
        Boolean,
        UserInfo,
        Boolean
    > {
    override fun invoke(
        runEvent: RunEventData?,
        participant: ParticipantData?,
        showPacerTile: Boolean,
        userInfo: UserInfo,
        userInfoLoaded: Boolean
    ) = Quintuple(runEvent, participant, showPacerTile, userInfo, userInfoLoaded)
}
