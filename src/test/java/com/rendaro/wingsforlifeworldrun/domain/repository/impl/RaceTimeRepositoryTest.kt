/*
 * Feeds race starts through the backend's global config into AppPreferences and waits for
 * RaceTimeRepositoryImpl to derive the matching race period. The repository and its
 * NetworkTimeRepositoryImpl share one ScopeHolder. Each step first waits on raceStartTime and then
 * on stateByTimeToRace, each wait with a 10 s timeout. The backend's raceStart is changed before
 * every fetch, so each getGlobalConfig call returns the newly set start.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.app.Application
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.WorkManager
import app.di.factory.ApiModule
import backend.Backend
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.model.OneHourBeforeRace
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import com.rendaro.wingsforlifeworldrun.domain.model.WarmUpPeriod
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The race time repository turns the race start of the backend's global config, once stored, into
 * the race period the run tab and the countdowns show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RaceTimeRepositoryTest {

    private val backend = Backend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = ApiModule().provideMoshi()
    private val accountApi: AccountApi = Retrofit.Builder()
        .baseUrl(backend.url)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .client(OkHttpClient())
        .build()
        .create(AccountApi::class.java)

    @After
    fun stop() = backend.stop()

    @Test
    fun racePeriodFollowsTheStoredRaceStart() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val appScope = ScopeHolder()
        val appPreferences = AppPreferences(context, moshi)
        val repository = RaceTimeRepositoryImpl(
            appPreferences,
            UserPreferencesStore(context, appPreferences, moshi),
            RunningStatePreferences(context),
            NetworkTimeRepositoryImpl(WorkManager.getInstance(context), appScope),
            appScope,
        )

        suspend fun storeRaceStart(start: ZonedDateTime) {
            backend.raceStart = start
            // Any response other than NetworkResponse.Success fails the cast and with it the test.
            val config = accountApi.getGlobalConfig("en") as NetworkResponse.Success
            appPreferences.setGlobalConfig(config.body.data)
            // The wait ends as soon as raceStartTime emits the new start, or throws after 10 s.
            withTimeout(10_000) { repository.raceStartTime.first { it == start.toInstant() } }
        }

        // Whole seconds only, so each start compared against raceStartTime has no sub-second part.
        val now = ZonedDateTime.now(ZoneOffset.UTC).withNano(0)
        // 45 minutes before the start lies in the last hour, 20 minutes before in the warm-up.
        // the period follows the stored start asynchronously, so each check waits for it (a wrong period times out)
        storeRaceStart(now.plusMinutes(45))
        assertEquals(OneHourBeforeRace, withTimeout(10_000) { repository.stateByTimeToRace.first { it == OneHourBeforeRace } })
        storeRaceStart(now.plusMinutes(20))
        // first skips any earlier period still emitted for the previous start and returns once
        // WarmUpPeriod appears.
        assertEquals(WarmUpPeriod, withTimeout(10_000) { repository.stateByTimeToRace.first { it == WarmUpPeriod } })
        storeRaceStart(now.minusMinutes(10))
        // Ten minutes past the start lies after it, so the period becomes RaceStarted.
        assertEquals(RaceStarted, withTimeout(10_000) { repository.stateByTimeToRace.first { it == RaceStarted } })
    }
}
