/*
 * Loads one page of the user's event participation records for Paging and pairs each record with
 * its run event details. The page is requested with the user's language and a bearer-prefixed
 * access token. Each current-year record then triggers its own run event request, and the result
 * is mapped through RunEventDataMapper. Records that are not current-year or whose lookup or
 * mapping yields null are dropped. Keys are 1-based, and failures map to ServiceException,
 * NetworkException or the unknown throwable.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.domain.exception.mapSuccessOrNull
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import kotlinx.coroutines.flow.firstOrNull
import logging.Logger

internal suspend fun UserProfileRegisteredRunEventSource.load(
    params: PagingSource.LoadParams<Int>,
): PagingSource.LoadResult<Int, Pair<UserProfileParticipantData, RunEventData>> {
    val page = params.key?.takeIf { it > 0 } ?: 1
    val language = userPreferences.getLanguage()
    // Only the first value of the stored flow is read; an empty flow or missing token passes null
    // into prependBearer.
    val accessToken = userPreferences.getUserTeamIdFlow().firstOrNull()?.accessToken.prependBearer()

    return when (
        val response = accountApi.getUserParticipantData(language, accessToken, userId, page)
    ) {
        // map to the app's [LoadResult] model; define failure modes below
        is NetworkResponse.Success -> {
            val body = response.body

            // mapNotNull drops records, so a page can hold fewer items than the server returned,
            // or none, while the keys still advance.
            val results = body.data.mapNotNull { participantData ->
                val isCurrentYear =
                    (raceTimeRepository.getRaceTimeData().value.registrationYear ?: networkTimeRepository.currentTime().year) == participantData.eventYear

                // The registration year from the race time data wins; the network clock's current
                // year is used only when that is null.
                if (isCurrentYear) {
                    // One extra request is made for each matching record, one after another, so
                    // load time grows with their count.
                    val runEventApiResponse = eventApi.getRunEvent(
                        language = userPreferences.getLanguage(),
                        eventId = participantData.eventId,
                    )
                    // A null from mapSuccessOrNull or from RunEventDataMapper drops this record.
                    runEventApiResponse.mapSuccessOrNull()?.let { body ->
                        RunEventDataMapper.toRunEventData(body, eventApi, userPreferences)?.let { eventData ->
                            participantData to eventData
                        }
                    }
                } else null
            }

            val prevKey = if (page <= 1) null else page - 1

            // Missing pagination means a single page; page 1 with lastPage 3 gives nextKey 2.
            val nextKey = if (page < (body.pagination?.lastPage ?: 1)) {
                page + 1
            } else {
                null
            }

            PagingSource.LoadResult.Page(
                data = results,
                prevKey = prevKey,
                nextKey = nextKey,
            )
        }

        is NetworkResponse.ServerError -> {
            Logger.log("ServerError: code ${response.code} body ${response.body}")
            PagingSource.LoadResult.Error(ServiceException(response.body?.message.orEmpty()))
        }
        is NetworkResponse.NetworkError -> {
            Logger.logError("NetworkError ${response.error}")
            // The cause is only logged and is not attached to the exception.
            PagingSource.LoadResult.Error(NetworkException())
        }
        is NetworkResponse.UnknownError -> {
            Logger.logError("UnknownError ${response.error}")
            // An unknown error is surfaced as an error result.
            PagingSource.LoadResult.Error(response.error)
        }
    }
}
