/*
 * Uploads a bitmap as a meetup's header image through the connect API, with the saved language and
 * bearer-prefixed access token.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.graphics.Bitmap
import app.repository.BitmapPartFactory
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.ensureSuccessOrThrow
import com.rendaro.wingsforlifeworldrun.model.common.ImageType

suspend fun LocationsRepositoryImpl.uploadHeaderImage(
    meetupId: String,
    headerImage: Bitmap,
    imageType: ImageType
) = connectApi.uploadMeetupHeaderImage(
    language = userPreferences.getLanguage(),
    authorization = userPreferences.getUserAuth()?.accessToken.prependBearer(),
    meetupId = meetupId,
    content = BitmapPartFactory.createPart(imageType.fileName, headerImage)
).ensureSuccessOrThrow()
