/*
 * Provides run configuration streams and training-run server calls by merging preference, race and
 * account flows, and by calling the training-run API with the user's language and bearer token.
 * Most suspend methods switch to the IO dispatcher. Naming, saving and deleting the current run
 * start from the local run repository's metadata. When that metadata carries a server run id, the
 * change goes to the server first. When it doesn't, the change stays on the local run. Both
 * configuration flows group their sources into private data classes, combine the groups and drop
 * repeated results.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import java.util.concurrent.TimeUnit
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
import com.rendaro.wingsforlifeworldrun.domain.util.trackPointToLatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.config2.PermissionConfig
import app.config2.PostRunConfig
import app.config2.RunConfig
import app.config2.RunHistoryData
import app.config2.RunSessionData
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.FirstTimeLocationFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.FirstTimePreciseLocationFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserAlreadyRanFlow
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.flow.flatMapLatest
import logging.Logger
import app.repository.AccountRepository
import app.repository.CameraKitRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRepository
import app.repository.RunSessionRepository
import app.repository.LocalRunRepository

class RunSessionRepositoryImpl(internal val applicationId: String,
                               internal val appPreferences: AppPreferences,
                               internal val userPreferences: UserPreferencesStore,
                               internal val runConfigPreferences: RunConfigPreferences,
                               internal val localRunRepository: LocalRunRepository,
                               internal val accountRepository: AccountRepository,
                               internal val raceTimeRepository: RaceTimeRepository,
                               internal val networkTimeRepository: NetworkTimeRepository,
                               internal val runningStatePreferences: RunningStatePreferences,
                               internal val context: Context,
                               internal val trainingRunApi: TrainingRunApi,
                               internal val cameraKitRepository: CameraKitRepository,
                               internal val locationRepository: LocationRepository): RunSessionRepository {

    /**
     * Read on every request, so a language change applies to the next call without rebuilding
     * anything.
     */
    private suspend fun language() = userPreferences.getLanguage()
    /**
     * Null when no auth is stored; the nullable token is passed to prependBearer as it is.
     */
    private suspend fun bearer() = userPreferences.getUserAuth()?.accessToken.prependBearer()

    /**
     * combine takes at most five typed flows, so the sources are grouped; an equal configuration
     * is dropped.
     */
    override fun getRunConfiguration(): Flow<RunConfig> {
        // combine emits only after every source has emitted once, so no RunConfig appears until
        // all twelve sources across the three groups have produced a value. getUserAlreadyRan
        // drops null user info, so nothing is emitted while no user info is stored.
        val user = combine(
            userPreferences.userAuthFlow.map { it?.accessToken },
            appPreferences.globalConfigFlow,
            getUserAlreadyRan(),
            userPreferences.onboardingRunShownFlow,
            userPreferences.rateAppEnabledFlow,
            ::RunUserState
        )
        // Constructor references bind by position: isRaceFinished fills isPrepRunPeriod. A null
        // participant list counts as empty, so hasFlagshipParticipant is false.
        val race = combine(
            raceTimeRepository.isRaceFinished,
            accountRepository.isRegisteredForRaceYear(),
            raceTimeRepository.raceTimeData,
            userPreferences.participantsFlow.map { list -> list.orEmpty().any { it.isFlagship } },
            userPreferences.getAudioConfirmedFlow(),
            ::RunRaceState
        )
        val permissions = combine(
            FirstTimeLocationFlow(appPreferences.dataStore.data),
            FirstTimePreciseLocationFlow(appPreferences.dataStore.data),
            ::PermissionConfig
        )
        // Null registration-open data becomes false, and a null race year becomes 0.
        return combine(user, race, permissions) { user, race, permissionConfig ->
            RunConfig(
                userToken = user.token,
                globalConfig = user.globalConfig,
                userAlreadyRan = user.alreadyRan,
                onboardingRunShown = user.onboardingRunShown,
                rateAppEnabled = user.rateAppEnabled,
                isPrepRunPeriod = race.isPrepRunPeriod,
                isRegistered = race.isRegistered,
                isRegistrationOpen = race.raceTimeData.isRegistrationOpen == true,
                hasFlagshipParticipant = race.hasFlagshipParticipant,
                raceYear = race.raceTimeData.raceYear ?: 0,
                permissionConfig = permissionConfig,
                isAudioConfirmed = race.isAudioConfirmed,
            )
        }.distinctUntilChanged()
    }

    /**
     * Field order must match the source order in the user combine, since ::RunUserState is called
     * positionally.
     */
    private data class RunUserState(
        val token: String?,
        val globalConfig: GlobalConfig?,
        val alreadyRan: Boolean,
        val onboardingRunShown: Boolean,
        val rateAppEnabled: Boolean,
    )

    /**
     * Field order must match the race combine's sources; the first field receives
     * raceTimeRepository.isRaceFinished.
     */
    private data class RunRaceState(
        val isPrepRunPeriod: Boolean,
        val isRegistered: Boolean,
        val raceTimeData: RaceTimeData,
        val hasFlagshipParticipant: Boolean,
        val isAudioConfirmed: Boolean,
    )

    /**
     * Runs on the caller's dispatcher, and mapOrThrow throws on a failed response. Points that
     * trackPointToLatLng turns into null are dropped, so the list can be shorter than the server
     * track.
     */
    override suspend fun getRunTrack(sessionId: String): List<LatLng> =
        trainingRunApi.getRunSessionTrack(language(), bearer(), sessionId)
            .mapOrThrow().data.track.mapNotNull { point -> point.trackPointToLatLng() }

    /**
     * The run's server id comes from the current local run's training session, else from the
     * participant's race run.
     */
    override suspend fun getRunSessionGpxUri(sessionId: String): Uri {
        // An empty participant run id is treated as missing, while the local run's id is used
        // unchecked. first() reads the participant's current value once instead of observing it.
        val runSessionId = localRunRepository.getCurrentRunMetadata()?.trainingSession?.runId
            ?: accountRepository.getCurrentParticipant().first()?.run?.runId?.takeIf { it.isNotEmpty() }
            ?: throw IllegalStateException("Run session id needed to get GPX")
        // The arguments go in as (runSessionId, sessionId), matching the two-id overload below.
        return getRunSessionGpxUri(runSessionId, sessionId)
    }

    /** sessionId names the shared file; runSessionId is the server run whose track is fetched. */
    override suspend fun getRunSessionGpxUri(runSessionId: String, sessionId: String): Uri = withContext(Dispatchers.IO) {
        // fetchRunSessionGpxUri takes the ids in the opposite order to this method's parameters.
        fetchRunSessionGpxUri(sessionId, runSessionId)
    }

    /**
     * Pages hold five items and the first key is 1; the factory receives this repository itself.
     */
    override fun getRunSessions() =
        Pager(PagingConfig(pageSize = 5), 1, RunSessionsPagingSourceFactory(this)).flow

    /**
     * Any non-success response yields null instead of throwing, unlike the delete and rename
     * calls.
     */
    override suspend fun createTrainingRunSession() = withContext(Dispatchers.IO) {
        (trainingRunApi.createTrainingRunSession(language(), bearer()) as? NetworkResponse.Success)?.body?.data
    }

    override suspend fun deleteTrainingRunSession(runSessionId: String, sessionId: String) {
        withContext(Dispatchers.IO) {
            // If mapOrThrow throws, the local session is not cleared. It is cleared only when the
            // deleted run is the current local run.
            trainingRunApi.deleteTrainingRunSession(language(), bearer(), runSessionId).mapOrThrow()
            if (localRunRepository.getCurrentLocalRunId() == sessionId) localRunRepository.clearSession()
        }
    }

    override suspend fun deleteTrainingRunSession(sessionId: String) {
        withContext(Dispatchers.IO) {
            // Server-only: the local session is left as it is.
            trainingRunApi.deleteTrainingRunSession(language(), bearer(), sessionId).mapOrThrow()
        }
    }

    override suspend fun deleteCurrentTrainingRunSession() {
        withContext(Dispatchers.IO) {
            // With no current run, nothing happens.
            val metadata = localRunRepository.getCurrentRunMetadata() ?: return@withContext
            // The nested delete returns Unit, which is non-null, so clearSession on the right is
            // reached only when there is no server run id. In that case the run exists only
            // locally and is just cleared.
            metadata.trainingSession?.runId?.let { deleteTrainingRunSession(it, metadata.localRunId) }
                ?: localRunRepository.clearSession()
        }
    }

    override suspend fun saveTrainingRunSessionName(runSessionId: String, sessionId: String, name: String?) {
        withContext(Dispatchers.IO) {
            // A null name is sent as an empty string. The server update runs first, so a throw
            // leaves the local run unchanged.
            updateTrainingRunSessionName(runSessionId, name.orEmpty())
            Logger.debug("Done saving run $runSessionId")
            // The local run's name is sent: nothing is left for the backup worker to upload.
            localRunRepository.updateSession(sessionId, name.orEmpty())
        }
    }

    override suspend fun saveTrainingRunSessionName(sessionId: String, name: String?) {
        withContext(Dispatchers.IO) {
            // Server-only; no local run is updated.
            updateTrainingRunSessionName(sessionId, name.orEmpty())
        }
    }

    override suspend fun saveCurrentTrainingRunSessionName(name: String?) {
        withContext(Dispatchers.IO) {
            val metadata = localRunRepository.getCurrentRunMetadata()
            val localRunId = metadata?.localRunId
            // No server run id: the name goes to the local run, or an error is logged if there is
            // no metadata. With a server run id, the server and then the local run are renamed.
            when (val runId = metadata?.trainingSession?.runId) {
                null -> if (localRunId == null) {
                    Logger.error("Failed to get run metadata to save for current run with name $name")
                } else {
                    // With no server run yet, the name is kept on the local run; the backup worker sends it later.
                    localRunRepository.renewSession(localRunId, name)
                }
                else -> try {
                    // A non-null runId implies the metadata exists, so localRunId is present here.
                    saveTrainingRunSessionName(runId, localRunId!!, name)
                } catch (e: Exception) {
                    // Not sent now: kept as saved under this name, for the backup worker to send.
                    localRunRepository.renewSession(localRunId!!, name)
                }
            }
        }
    }

    override suspend fun markCurrentTrainingRunSessionAsSaved() {
        withContext(Dispatchers.IO) {
            // Saved with no name: the backup worker removes the run's data once it is uploaded.
            localRunRepository.getCurrentRunMetadata()?.apply {
                // A null name marks the run as saved without a name.
                localRunRepository.renewSession(localRunId, null)
            } ?: Logger.error("Failed to get run metadata to save for current run")
        }
    }

    /** Kept per signed-in user: each user id has its own flag. */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getUserAlreadyRan() = userPreferences.userInfoFlow.filterNotNull().flatMapLatest { info ->
        UserAlreadyRanFlow(appPreferences.dataStore.data, appPreferences, info.id)
    }.distinctUntilChanged()

    /**
     * With no user info stored, nothing is written.
     */
    override suspend fun setUserAlreadyRan() {
        withContext(Dispatchers.IO) {
            userPreferences.userInfoFlow.first()?.let { appPreferences.setUserAlreadyRan(it.id, true) }
        }
    }

    /**
     * Emits the whole preference snapshot on each change, skipping values equal to the previous
     * one.
     */
    override fun getUserPreferencesFlow() = userPreferences.dataStore.data.distinctUntilChanged()

    override suspend fun disableAppRating() {
        withContext(Dispatchers.IO) {
            userPreferences.setRateAppDisable()
        }
    }

    override suspend fun setOnboardingRunShown() {
        withContext(Dispatchers.IO) {
            userPreferences.setOnboardingRunShown()
        }
    }

    override fun observeCarTimerIndex() = userPreferences.catcherCarTimerIndexFlow

    override suspend fun setCarTimerIndex(index: Int) {
        withContext(Dispatchers.IO) {
            userPreferences.setCatcherCarTimerIndex(index)
        }
    }

    /** The stored result of the current run's type (training or race day). */
    override suspend fun getRaceResult() = withContext(Dispatchers.IO) {
        // A training run reads the PrepRun result, and any other state reads the RaceDay result;
        // first() returns the value stored now.
        val type = if (localRunRepository.isCurrentRunTraining()) RunType.PrepRun else RunType.RaceDay
        runConfigPreferences.getLastRaceResult(type).first()
    }

    /**
     * The first page of the user's runs: the newest with its track and camera configuration, the
     * rest as they are.
     */
    override suspend fun getRunHistoryData() = withContext(Dispatchers.IO) {
        // Only page 1 is requested, and a failed response makes the whole result null.
        val sessions = (trainingRunApi.getRunSessionList(language(), bearer(), 1) as? NetworkResponse.Success)?.body?.data
            ?: return@withContext null
        val latest = sessions.firstOrNull()?.let { session ->
            val track = runCatching { getRunTrack(session.id) }.getOrNull()
            // Duration is in seconds and is converted to milliseconds, for example 3600 to
            // 3,600,000; a missing duration stays null.
            val config = cameraKitRepository.getCameraKitConfig(
                session.run.type, session.result.duration?.let(TimeUnit.SECONDS::toMillis), session.result.distance, session.run.title, session.event?.id
            )
            RunSessionData(session, track, config)
        }
        // With five sessions, the first becomes latest and four remain. With none, latest is null
        // and the list is empty.
        RunHistoryData(latest, sessions.drop(1))
    }

    override fun getPostRunConfiguration(): Flow<PostRunConfig> {
        // Fills PostRunSettings by position, so the source order must match its fields. A missing
        // participant gives a null participantId.
        val settings = combine(
            appPreferences.globalConfigFlow,
            appPreferences.configurationFlow,
            accountRepository.getCurrentParticipant().map { it?.id },
            userPreferences.languageFlow,
            userPreferences.distanceUnitIsKmFlow,
            ::PostRunSettings
        )
        // Each session-state emission re-reads isCurrentRunTraining; the emitted state itself is
        // ignored.
        return combine(
            settings,
            localRunRepository.observeSessionState().map { localRunRepository.isCurrentRunTraining() },
            userPreferences.userInfoFlow.map { it?.personalGoal?.toInt() },
        ) { settings, isTraining, goal ->
            PostRunConfig(
                globalConfig = settings.globalConfig,
                configuration = settings.configuration,
                participantId = settings.participantId,
                language = settings.language,
                isTrainingRun = isTraining,
                isDistanceInKm = settings.isDistanceInKm,
                personalGoal = goal,
                currentZonedDateTime = networkTimeRepository.getZonedNow(),
                applicationId = applicationId,
            )
        }.distinctUntilChanged()
    }

    private data class PostRunSettings(
        val globalConfig: GlobalConfig?,
        val configuration: Configuration?,
        val participantId: String?,
        val language: String,
        val isDistanceInKm: Boolean,
    )
}
