/*
 * Serves a user's profile data from the account and event APIs and the stored preferences. Suspend
 * calls either fetch a profile with the stored language and bearer token or build a full profile
 * detail through UserProfileDetailLoader. Paging flows list a user's run events five at a time and
 * donations ten at a time, both starting from key 1. One flow merges the stored preferences into
 * an AppConfig. The helpers are handed this repository, so they can reach its internal fields.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.config2.AppConfig
import app.config2.UserProfileDetail
import app.repository.AccountRepository
import app.repository.UserProfileRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.paging.UserDonationSource
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class UserProfileRepositoryImpl(
    internal val accountApi: AccountApi,
    internal val eventApi: EventApi,
    internal val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val accountRepository: AccountRepository,
    internal val raceTimeRepository: RaceTimeRepository,
    internal val networkTimeRepository: NetworkTimeRepository
) : UserProfileRepository {
    /**
     * A null stored token is still handed to prependBearer, as it takes a nullable string; the
     * response's data, which may be null, is the result.
     */
    override suspend fun queryByKey(sessionKey: String): UserProfile? {
        return withContext(Dispatchers.IO) {
            accountApi.getUserProfile(
                userPreferences.getLanguage(),
                userPreferences.getUserAuth()?.accessToken.prependBearer(),
                sessionKey
            ).mapOrThrow().data
        }
    }

    /**
     * Run events userId took part in, one server page per page; the factory builds a fresh paging
     * source each time the pager invalidates.
     */
    override fun observeCount(userId: String): Flow<PagingData<*>> {
        // Each call builds a new Pager, so each returned flow keeps its own paging state.
        return Pager(
            config = PagingConfig(pageSize = 5),
            initialKey = 1,
            pagingSourceFactory = RegisteredRunEventsFactory(userId, this)
        ).flow
    }

    /**
     * What the profile screens show a profile with. Nothing is emitted until the global config is
     * stored; the currency falls back to USD as the stored preference does.
     */
    override fun observeAll(): Flow<AppConfig> {
        // combine takes at most five typed flows, so three sources are first folded into a Triple.
        // Nothing emits until every source has emitted once, and distinctUntilChanged drops an
        // AppConfig equal to the one before, for example when the stored auth changes but its
        // access token does not.
        return combine(
            combine(
                appPreferences.globalConfigFlow.filterNotNull(),
                userPreferences.languageFlow,
                userPreferences.userAuthFlow.map { it?.accessToken },
                ::Triple
            ),
            userPreferences.distanceUnitIsKmFlow,
            userPreferences.preferredCurrencyFlow.map { it ?: CurrencyType.Usd },
            userPreferences.registeredAppRunEventFlow.map { it?.event?.id },
            userPreferences.userInfoFlow
        ) { (images, locale, accessToken), useKilometers, currencyType, eventId, userInfo ->
            AppConfig(images, locale, accessToken, useKilometers, currencyType, eventId, userInfo)
        }.distinctUntilChanged()
    }

    /**
     * The profile's details (profile, races, team, donations), loaded on the IO dispatcher.
     */
    override suspend fun deleteByKey(sessionKey: String): UserProfileDetail = withContext(Dispatchers.IO) {
        // with makes the loader the receiver of load, which still runs inside the IO context.
        with(UserProfileDetailLoader(this@UserProfileRepositoryImpl, sessionKey)) { load() }
    }

    override fun observeByKey(sessionKey: String): Flow<PagingData<DonationEntry>> {
        // The lambda builds a new UserDonationSource each time the pager needs one, since a paging
        // source can't be reused after invalidation.
        return Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = 1,
            pagingSourceFactory = { UserDonationSource(accountApi, userPreferences, sessionKey) }
        ).flow
    }

}
