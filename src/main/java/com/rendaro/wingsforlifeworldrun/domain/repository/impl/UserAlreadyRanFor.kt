/*
 * Wraps the preferences data store's data flow, the app preferences and the user's id in a
 * UserAlreadyRanFlow, whose result is passed through m.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserAlreadyRanFlow
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import kotlinx.coroutines.flow.m

fun RunSessionRepositoryImpl.userAlreadyRanFor(userInfo: UserInfo) = with(appPreferences) { context.dataStore }.data.let { dataFlow ->
    userInfo.userId.let { userId ->
        UserAlreadyRanFlow(
            dataFlow,
            appPreferences,
            userId
        )
    }
}.m()
