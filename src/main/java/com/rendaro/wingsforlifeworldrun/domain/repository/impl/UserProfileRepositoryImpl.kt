package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.repository.AccountRepository
import app.repository.FlowQuery
import app.repository.NetworkClock
import app.repository.ObservableStateApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class UserProfileRepositoryImpl(
    private val accountApi: AccountApi,
    private val eventApi: EventApi,
    private val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val accountRepository: AccountRepository,
    private val raceTimeRepository: ObservableStateApi,
    private val networkTimeRepository: NetworkClock
) : FlowQuery {
    /**
     * Runs the account call on the IO dispatcher so callers can invoke this from the main thread.
     */
    override suspend fun queryByKey(sessionKey: String): Any? {
        return withContext(Dispatchers.IO) {
            accountApi.updateUserProfile(sessionKey)
        }
    }

    /**
     * Registered run events for userId, five per page; the factory builds a fresh paging source
     * each time the pager invalidates.
     */
    override fun observeCount(userId: String): Flow<PagingData<*>> {
        return Pager(
            config = PagingConfig(pageSize = 5),
            initialKey = null,
            pagingSourceFactory = { RegisteredRunEventsPagingSource(eventApi = eventApi, userPreferences = userPreferences, userId = userId) }
        ).flow
    }

    /**
     * The fifteen sources are combined in three groups because the typed combine overloads take at
     * most five flows. Nothing is emitted until every source has emitted once. Null values from
     * the filterNotNull sources hold emission back rather than passing null on.
     */
    override fun observeAll(): Flow<Any?> {
        return combine(
            combine(
                appPreferences.globalConfig.filterNotNull(),
                appPreferences.lastPreraceLocation.filterNotNull().map { it },
                userPreferences.raceTimeData.filterNotNull(),
                userPreferences.userTeamId.map { it },
                userPreferences.recentSearches.filterNotNull(),
                ::UserProfileSettings
            ),
            combine(
                raceTimeRepository.raceTimeState,
                userPreferences.userSettings,
                userPreferences.profileOptions,
                accountRepository.accountState,
                userPreferences.profileExtras.map { it },
                ::UserProfileStatus
            ),
            combine(
                accountRepository.accountDetails,
                userPreferences.userDetails,
                userPreferences.userFlags,
                ::Triple
            )
        ) { settings, status, details ->
            UserProfileConfig(settings, status, details)
        }.distinctUntilChanged()
    }
    /**
     * Runs the account call on the IO dispatcher.
     */
    override suspend fun deleteByKey(sessionKey: String): Any? = withContext(Dispatchers.IO) {
        accountApi.getUserProfileDetail(sessionKey)
    }

    /**
     * Donations start at page 1, ten per page; sessionKey is passed on as the userId.
     */
    override fun observeByKey(sessionKey: String): Flow<PagingData<DonationEntry>> {
        return Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = 1,
            pagingSourceFactory = { DonationsPagingSource(accountApi = accountApi, userPreferences = userPreferences, userId = sessionKey) }
        ).flow
    }

}
