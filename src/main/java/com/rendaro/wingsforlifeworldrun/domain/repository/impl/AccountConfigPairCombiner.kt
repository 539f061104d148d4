/*
 * A suspend function value of two arguments that passes user info and optional participant data by
 * name to AccountRepositoryImpl.createUserPair and returns the resulting Pair.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData

internal object AccountConfigPairCombiner : suspend (UserInfo, ParticipantData?) -> Pair<UserInfo, ParticipantData?> {
    override suspend fun invoke(
        info: UserInfo,
        participant: ParticipantData?,
    ): Pair<UserInfo, ParticipantData?> = AccountRepositoryImpl.createUserPair(
        info = info,
        participant = participant
    )
}
