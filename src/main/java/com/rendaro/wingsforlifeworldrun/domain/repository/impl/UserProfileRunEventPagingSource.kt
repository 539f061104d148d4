/*
 * Loads a user's event registrations page by page from the account API and pairs each one with its
 * run event, fetched by event id and converted through toRunEventData. Keys are 1-based page
 * numbers, and the last page comes from the server's pagination data. Failed account requests
 * become LoadResult.Error: server errors are wrapped in ServiceException, network errors in
 * NetworkException, and unknown errors are passed through.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.domain.exception.mapSuccessOrNull
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserProfileRunEventPagingSource(
    val userId: String,
    val accountApi: AccountApi,
    val eventApi: EventApi,
    val userPreferences: UserPreferencesStore,
    val raceTimeRepository: RaceTimeRepository,
    val networkTimeRepository: NetworkTimeRepository,
) : PagingSource<Int, Pair<UserProfileParticipantData, RunEventData>>() {
    /**
     * Returning null makes a refresh load with a null key, which the load turns into page 1, so
     * the list is rebuilt from the start.
     */
    override fun getRefreshKey(state: PagingState<Int, Pair<UserProfileParticipantData, RunEventData>>): Int? {
        return null
    }

    /**
     * The account and event calls run on the IO dispatcher rather than the dispatcher that Paging
     * calls load from.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Pair<UserProfileParticipantData, RunEventData>> = withContext(Dispatchers.IO) {
        userProfileRegisteredRunEventSourceLoad(params)
    }

    /**
     * One page of the user's registrations, each paired with its run event; registrations whose
     * event request fails are dropped, so a page can hold fewer items than the server returned.
     */
    private suspend fun userProfileRegisteredRunEventSourceLoad(
        params: LoadParams<Int>
    ): LoadResult<Int, Pair<UserProfileParticipantData, RunEventData>> {
        // Null, zero and negative keys all fall back to page 1, so key 0 loads page 1 and key 3
        // loads page 3.
        val page = params.key?.takeIf { it > 0 } ?: 1
        val language = userPreferences.getLanguage()
        // Event requests run one at a time inside mapNotNull, so a page of n registrations costs n
        // + 1 calls. For nextKey, page 2 with lastPage 3 gives 3 and page 3 gives null. Missing
        // pagination counts as lastPage 1, which ends paging after the first page.
        return when (val response = accountApi.getUserParticipantData(
            language, userPreferences.getUserAuth()?.accessToken.prependBearer(), userId, page
        )) {
            is NetworkResponse.Success -> LoadResult.Page(
                data = response.body.data.mapNotNull { participant ->
                    eventApi.getRunEvent(language, participant.eventId).mapSuccessOrNull()
                        ?.let { toRunEventData(it.data, eventApi, userPreferences) }
                        ?.let { participant to it }
                },
                prevKey = if (page <= 1) null else page - 1,
                nextKey = if (page < (response.body.pagination?.lastPage ?: 1)) page + 1 else null
            )
            is NetworkResponse.ServerError -> LoadResult.Error(ServiceException(response.body?.message ?: ""))
            is NetworkResponse.NetworkError -> LoadResult.Error(NetworkException())
            is NetworkResponse.UnknownError -> LoadResult.Error(response.error)
        }
    }
}
