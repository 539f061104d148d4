package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.NetworkClock
import app.repository.ObservableStateApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pages of participant data paired with run events for userId, keyed by Int page numbers.
 */
internal class UserProfileRunEventPagingSource(
    val userId: String,
    val accountApi: AccountApi,
    val eventApi: EventApi,
    val userPreferences: UserPreferencesStore,
    val raceTimeRepository: ObservableStateApi,
    val networkTimeRepository: NetworkClock,
) : PagingSource<Int, Pair<UserProfileParticipantData, RunEventData>>() {
    /**
     * Returning null makes a refresh start from the initial load key instead of near the last
     * viewed item.
     */
    override fun getRefreshKey(state: PagingState<Int, Pair<UserProfileParticipantData, RunEventData>>): Int? {
        return null
    }

    /**
     * The load runs on the IO dispatcher.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Pair<UserProfileParticipantData, RunEventData>> = withContext(Dispatchers.IO) {
        userProfileRegisteredRunEventSourceLoad(params)
    }
}
