package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps each emitted user info to its language and team ID.
 */
internal fun Flow<UserInfo>.toTeamConfiguration(): Flow<Pair<String, String?>> {
    // A null teamId gives a null second value. One pair is emitted for each upstream emission.
    return this
        .map { userInfo ->
            userInfo.language to userInfo.teamId?.id
        }
}
