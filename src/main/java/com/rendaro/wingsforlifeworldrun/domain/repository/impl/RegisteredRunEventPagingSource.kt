/*
 * Pages the user's registered run events, each paired with its participant data, using String
 * keys. Every load runs on the IO dispatcher and builds a new RegisteredRunEventSource from the
 * same dependencies, and that source does the actual loading. This class therefore keeps no state
 * between pages.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository

internal class RegisteredRunEventPagingSource(
    private val accountApi: AccountApi,
    private val eventApi: EventApi,
    private val userPreferences: UserPreferencesStore,
    private val raceTimeRepository: RaceTimeRepository,
    private val networkTimeRepository: NetworkTimeRepository
) : PagingSource<String, Pair<ParticipantData, RunEventData>>() {

    /**
     * Returning null means a refresh after invalidation loads with a null key instead of resuming
     * near the last viewed position.
     */
    override fun getRefreshKey(state: PagingState<String, Pair<ParticipantData, RunEventData>>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Pair<ParticipantData, RunEventData>> {
        return withContext(Dispatchers.IO) {
            RegisteredRunEventSource(
                accountApi,
                eventApi,
                userPreferences,
                raceTimeRepository,
                networkTimeRepository,
            ).load(params)
        }
    }
}
