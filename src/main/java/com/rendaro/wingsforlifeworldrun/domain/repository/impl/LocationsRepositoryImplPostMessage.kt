/*
 * Posts a text comment to a meetup through the connect API, wrapping the message in MessageRequest
 * and sending the saved language and bearer-prefixed access token.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.ensureSuccessOrThrow
import com.rendaro.wingsforlifeworldrun.model.connect.MessageRequest

suspend fun LocationsRepositoryImpl.postMessage(
    meetupId: String,
    message: String,
): Unit = connectApi.postMeetupComment(
    language = userPreferences.getLanguage(),
    authorization = userPreferences.getUserAuth()?.accessToken.prependBearer(),
    meetupId = meetupId,
    payload = MessageRequest(message)
).ensureSuccessOrThrow()
