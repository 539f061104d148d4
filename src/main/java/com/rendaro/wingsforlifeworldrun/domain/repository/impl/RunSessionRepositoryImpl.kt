package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.net.Uri
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TrainingRunApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.mapPagingData
import com.rendaro.wingsforlifeworldrun.domain.util.trackPointToLatLng
import com.rendaro.wingsforlifeworldrun.model.race.RunTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import app.repository.AccountRepository
import app.repository.CameraKitRepository
import app.repository.NetworkClock
import app.repository.ObservableStateApi
import app.repository.RaceStateSource
import app.repository.RunSessionRepository
import app.repository.SessionApi

class RunSessionRepositoryImpl(private val applicationId: String,
                               private val appPreferences: AppPreferences,
                               private val userPreferences: UserPreferencesStore,
                               private val runConfigPreferences: RunConfigPreferences,
                               private val localRunRepository: SessionApi,
                               private val accountRepository: AccountRepository,
                               private val raceTimeRepository: ObservableStateApi,
                               private val networkTimeRepository: NetworkClock,
                               private val runningStatePreferences: RunningStatePreferences,
                               private val context: Context,
                               private val trainingRunApi: TrainingRunApi,
                               private val cameraKitRepository: CameraKitRepository,
                               private val locationRepository: RaceStateSource): RunSessionRepository {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getRunConfiguration(): Flow<RunConfiguration> {
        // Emits only after all five sources have emitted once. The local-run check runs again on
        // each non-null auth value, and mapLatest cancels a check still running when auth changes.
        val preferences = combine(
            userPreferences.runSettingsFlow().map { it.carTimerIndex },
            appPreferences.runConfig(),
            userPreferences.userAuthFlow().filterNotNull().mapLatest { localRunRepository.hasLocalRun() },
            userPreferences.runPreferencesFlow().distinctUntilChanged(),
            userPreferences.trainingPreferencesFlow().distinctUntilChanged(),
            ::RunPreferencesData
        )
        val race = combine(
            raceTimeRepository.raceState(),
            accountRepository.registration(),
            accountRepository.team(),
            raceTimeRepository.raceStarted().map { it == true },
            raceTimeRepository.carStarts(),
            ::RaceData
        )
        val location = combine(
            locationRepository.location(),
            userPreferences.locationPreferencesFlow().distinctUntilChanged(),
            ::Pair
        )
        // The sources are grouped into three combines because the typed combine overloads take at
        // most five flows. Each emission from any group rebuilds the configuration, and an equal
        // configuration is dropped.
        return combine(preferences, race, location) { preferencesData, raceData, (currentLocation, locationPreferences) ->
            RunConfiguration(preferencesData, raceData, currentLocation, locationPreferences)
        }.distinctUntilChanged()
    }

    /**
     * Track points that trackPointToLatLng maps to null are dropped, so the list can be shorter
     * than the track, or empty.
     */
    override suspend fun getRunTrack(sessionId: String): List<LatLng> {
        val language = userPreferences.language()
        val auth = userPreferences.getUserAuth()
        return trainingRunApi.getRunSessionTrack(
            lang = language,
            token = auth?.accessToken.prependBearer(),
            sessionId = sessionId
        ).mapOrThrow<RunTrack>().track.mapNotNull { point -> point.trackPointToLatLng() }
    }

    override suspend fun getRunSessionGpxUri(sessionId: String): Uri {
        // A local run keeps its session id in the race metadata, otherwise it comes from the participant data
        val runSessionId = if (localRunRepository.hasLocalRun()) {
            localRunRepository.getRaceMetadata()?.runSession?.id
        } else {
            accountRepository.participantData().filterNotNull().first().runInfo?.id
        } ?: throw IllegalStateException("Run session id needed to get GPX")
        // Arguments are passed in the order runSessionId, sessionId, matching the overload below.
        return getRunSessionGpxUri(runSessionId, sessionId)
    }

    override suspend fun getRunSessionGpxUri(runSessionId: String, sessionId: String): Uri = withContext(Dispatchers.IO) {
        // The local source takes the two ids in the opposite positional order to this method's
        // parameters.
        localRunRepository.getRunSessionGpxUri(sessionId, runSessionId)
    }

    /**
     * Pages hold 5 items and the first key is 1. The factory builds a new paging source each time
     * the previous one is invalidated.
     */
    override fun getRunSessions() = Pager(PagingConfig(pageSize = 5), 1) {
        localRunRepository.getTrainingRunSessions()
    }.flow.mapPagingData { session -> session.toRunSession() }

    /**
     * Local session reads and writes below run on Dispatchers.IO and suspend the caller until they
     * finish.
     */
    override suspend fun createTrainingRunSession() = withContext(Dispatchers.IO) {
        localRunRepository.createTrainingRunSession()
    }

    override suspend fun deleteTrainingRunSession(runSessionId: String, sessionId: String) {
        withContext(Dispatchers.IO) {
            localRunRepository.deleteTrainingRunSession(sessionId = sessionId, runSessionId = runSessionId)
        }
    }

    override suspend fun deleteTrainingRunSession(sessionId: String) {
        withContext(Dispatchers.IO) {
            localRunRepository.deleteTrainingRunSession(sessionId = sessionId)
        }
    }

    override suspend fun deleteCurrentTrainingRunSession() {
        withContext(Dispatchers.IO) {
            localRunRepository.deleteCurrentTrainingRunSession()
        }
    }

    override suspend fun saveTrainingRunSessionName(runSessionId: String, sessionId: String, name: String?) {
        withContext(Dispatchers.IO) {
            localRunRepository.saveTrainingRunSession(sessionId = sessionId, name = name, runSessionId = runSessionId)
        }
    }

    override suspend fun saveTrainingRunSessionName(sessionId: String, name: String?) {
        withContext(Dispatchers.IO) {
            localRunRepository.saveTrainingRunSession(sessionId = sessionId, name = name)
        }
    }

    override suspend fun saveCurrentTrainingRunSessionName(name: String?) {
        withContext(Dispatchers.IO) {
            localRunRepository.saveCurrentTrainingRunSessionName(name = name)
        }
    }

    override suspend fun markCurrentTrainingRunSessionAsSaved() {
        withContext(Dispatchers.IO) {
            localRunRepository.markCurrentTrainingRunSessionAsSaved()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getUserAlreadyRan() = userPreferences.userAuthFlow().filterNotNull().mapLatest {
        userPreferences.isUserAlreadyRan()
    }

    override suspend fun setUserAlreadyRan() {
        withContext(Dispatchers.IO) {
            userPreferences.setUserAlreadyRan()
        }
    }

    override fun getUserPreferencesFlow() = userPreferences.preferencesFlow().distinctUntilChanged()

    override suspend fun disableAppRating() {
        withContext(Dispatchers.IO) {
            userPreferences.disableAppPopupRating()
        }
    }

    override suspend fun setOnboardingRunShown() {
        withContext(Dispatchers.IO) {
            localRunRepository.setOnboardingRunShown()
        }
    }

    override suspend fun setCarTimerIndex(index: Int) {
        withContext(Dispatchers.IO) {
            localRunRepository.setCarTimerIndex(index)
        }
    }

    override suspend fun getRaceResult() = withContext(Dispatchers.IO) {
        localRunRepository.getRaceResult()
    }

    override suspend fun getRunHistoryData() = withContext(Dispatchers.IO) {
        localRunRepository.getRunHistoryData()
    }

    override fun getPostRunConfiguration(): Flow<PostRunConfiguration> {
        // Emits only after each of the four sources has emitted once. The run info is null when
        // the participant data is null.
        val postRunData = combine(
            appPreferences.runConfig(),
            accountRepository.participantData().map { it?.runInfo },
            userPreferences.staticConfig(),
            runningStatePreferences.runningStateFlow(),
            ::PostRunData
        )
        // No post-run configuration is emitted until auth is non-null, because the access token is
        // taken from it.
        return combine(
            postRunData,
            userPreferences.socials(),
            userPreferences.userAuthFlow().filterNotNull().map { it.accessToken },
            appPreferences.appConfig()
        ) { data, socials, accessToken, appConfig ->
            PostRunConfiguration(data, socials, accessToken, appConfig, applicationId)
        }.distinctUntilChanged()
    }
}
