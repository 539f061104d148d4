/*
 * Asks the connect API to remove the current user from a meetup, sending the saved language and
 * the bearer-prefixed access token.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.ensureSuccessOrThrow
import com.rendaro.wingsforlifeworldrun.model.connect.LeaveMeetupRequest
import kotlinx.coroutines.flow.first

suspend fun LocationsRepositoryImpl.leaveMeetup(meetupId: String) = connectApi.leaveMeetup(
    language = userPreferences.getLanguage(),
    authorization = userPreferences.getUserAuth()?.accessToken.prependBearer(),
    id = meetupId,
    payload = LeaveMeetupRequest(userPreferences.userInfoFlow().first()?.userId ?: "")
).ensureSuccessOrThrow()
