/*
 * Loads one Paging page of the user's registered run events paired with their participant records.
 * It fetches a participant page by cursor, keeps entries from the current race year, then fetches
 * and converts each entry's event one by one. Entries without an event id, or whose event fetch or
 * conversion yields null, are dropped. Server, network and unknown failures become
 * LoadResult.Error carrying ServiceException, NetworkException or the raw error respectively.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.domain.exception.mapSuccessOrNull
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import logging.Logger

import kotlinx.coroutines.flow.first

class RegisteredRunEventSource(
    private val accountApi: AccountApi,
    private val eventApi: EventApi,
    private val userPreferences: UserPreferencesStore,
    private val raceTimeRepository: RaceTimeRepository,
    private val networkTimeRepository: NetworkTimeRepository,
) {
    suspend fun load(
        params: PagingSource.LoadParams<String>,
    ): PagingSource.LoadResult<String, Pair<ParticipantData, RunEventData>> {
        val language = userPreferences.getLanguage()
        val authToken = userPreferences.getUserAuth()?.accessToken.prependBearer()
        val cursor = params.key
        // The first load has a null key, which is sent as an empty cursor. The fourth argument is
        // always an empty string.
        return when (val response = accountApi.getParticipants(language, authToken, cursor.orEmpty(), "")) {
            is NetworkResponse.Success -> {
                // Elvis binds tighter than ==, so each eventYear is compared with
                // registrationYear, or with the network-time year when that is null. The
                // expression is evaluated again for every participant.
                val events = response.body.data.filter {
                    // only events of the current race year
                    it.eventYear == raceTimeRepository.raceTimeData.value.registrationYear ?: networkTimeRepository.getZonedNow().year
                }
                    .mapNotNull { participant ->
                        val eventId = participant.eventId
                        // Events are fetched sequentially inside this load, so one page costs one
                        // request per kept participant. Dropped items can make a page shorter than
                        // the participant list.
                        if (eventId != null) {
                            // wrap in pair with participant data and return non-null items only
                            eventApi.getRunEvent(
                                acceptLanguage = userPreferences.getLanguage(),
                                eventId = eventId,
                            ).mapSuccessOrNull()
                                ?.let { toRunEventData(it.data, eventApi, userPreferences) }
                                ?.let { participant to it }
                        } else {
                            // skip this item
                            null
                        }
                    }
                // A missing pagination object gives null for both keys, so Paging stops loading in
                // both directions.
                PagingSource.LoadResult.Page(
                    data = events,
                    prevKey = response.body.pagination?.prevCursor,
                    nextKey = response.body.pagination?.nextCursor
                )
            }
            is NetworkResponse.ServerError -> {
                Logger.debug("ServerError: code ${response.code} body ${response.body}")
                // A missing error body or message yields a ServiceException with an empty message.
                val exception = ServiceException(response.body?.message ?: "")
                PagingSource.LoadResult.Error(exception)
            }
            is NetworkResponse.NetworkError -> {
                Logger.error("NetworkError ${response.error}")
                PagingSource.LoadResult.Error(
                    NetworkException()
                )
            }
            is NetworkResponse.UnknownError -> {
                Logger.error("UnknownError ${response.error}")
                // Returns Error, so Paging shows an error state instead of reloading.
                PagingSource.LoadResult.Error(response.error)
            }
        }
    }
}
