/*
 * Exposes, as a flow, the stored first-run flag for a given user, keyed by their user id.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import kotlinx.coroutines.flow.Flow

private class UserAlreadyRanLookup(private val repository: RunSessionRepositoryImpl) {
    fun forUser(user: UserInfo): Flow<Boolean> = repository.appPreferences
        .getIsFirstRun(user.userId)
}
