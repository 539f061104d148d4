/*
 * Tracks which audio packs the user has picked for training and race runs, fetches their scripts,
 * and records the per-pack download progress that the settings screen shows. Two state holders are
 * shared: one playback/download status value, and a map of download states keyed by pack id whose
 * writes go through updateDownloadProgress or the reconnect pruning in init. setAudioPack marks a
 * pack pending, fetches its script through getAudioScript, which stores it in preferences and
 * enqueues a WorkManager download, then saves the new id and clears the previous pack's entry.
 * getAudioSettingConfig merges those ids, the map, config, registration and preference flows into
 * one settings value.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.work.WorkManager
import app.analytics.AudioChecklistConfirmedEvent
import app.analytics.AudioExperienceSwitchedEvent
import app.analytics.AudioExperienceTurnOffEvent
import app.audio.AudioDownloadStatus
import app.audio.AudioOff
import app.audio.AudioPlaying
import app.config2.AudioDownloadState
import app.config2.AudioSettingConfig
import app.config2.DownloadError
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.AudioRepository
import app.repository.ConnectionRepository
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.EnabledAudioLayerFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.mapSuccessOrNull
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.domain.worker.audio.AudioDownloadWorker
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.model.audio.AudioStartData
import com.rendaro.wingsforlifeworldrun.model.common.Quadruple
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import com.rendaro.wingsforlifeworldrun.domain.common.createDispatcherScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioRepositoryImpl(
    private val accountApi: AccountApi,
    internal val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val raceTimeRepository: RaceTimeRepository,
    private val workManager: WorkManager,
    private val appScope: ScopeHolder,
    private val accountRepository: AccountRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val connectionRepository: ConnectionRepository
) : AudioRepository {
    /**
     * Starts as AudioOff and changes only through setAudioDownloadStatus; callers get the
     * read-only view below.
     */
    private val audioDownloadStatus = MutableStateFlow<AudioDownloadStatus>(AudioOff)
    private val audioDownloadStatusState = audioDownloadStatus.asStateFlow()

    // Centralized download state - key is audioPackId
    private val downloadStates = MutableStateFlow<Map<String, AudioDownloadState>>(emptyMap())

    /**
     * The collector lives in a scope made from appScope, so pruning continues for as long as that
     * scope runs. Example: with {"a" to (0f, NotConnectedError), "b" to (0.4f,
     * NotConnectedError)}, a true emission leaves only "b", because an entry with progress is
     * kept.
     */
    init {
        // Once connected again, drop the states that only failed for lack of connection
        connectionRepository.connectedFlow
            .filter { it }
            .onEach {
                downloadStates.update { current ->
                    current.filterNot { (_, state) ->
                        state.progress == 0f && state.error is DownloadError.NotConnectedError
                    }
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(appScope.createDispatcherScope())
    }

    /**
     * Both cleanup methods only enqueue work on WorkManager, so nothing is removed before they
     * return.
     */
    override fun cleanupRaceAudio() {
        AudioDownloadWorker.enqueueRaceCleanup(workManager)
    }

    override fun cleanupUserAudio() = AudioDownloadWorker.enqueueUserCleanup(workManager)

    override fun setAudioDownloadStatus(status: AudioDownloadStatus) {
        audioDownloadStatus.value = status
    }

    /**
     * Every state change for one pack goes through here, and MutableStateFlow.update reruns the
     * lambda if another writer changed the map in between, so each edit starts from the latest
     * map. A call with neither progress nor error is rejected before the map is touched.
     */
    override fun updateDownloadProgress(audioPackId: String, progress: Float?, error: DownloadError?) {
        if (progress == null && error == null) {
            error("Need progress or error to be non-null")
        }
        downloadStates.update { current ->
        val newStates = current.toMutableMap()
        // Progress 1f removes the entry instead of storing it, so the map holds only unfinished or
        // failed packs; setAudioPack reports 1f just to clear entries.
        if (progress == 1f) {
            newStates.remove(audioPackId)
        } else {
            // A null progress keeps the stored value, or 0f for an unknown pack. Example: entry
            // "x" at 0.5f, then a call with progress null and GenericError while offline stores
            // ("x", 0.5f, NotConnectedError).
            val currentProgress = progress ?: newStates[audioPackId]?.progress ?: 0f
            // Only GenericError is swapped for NotConnectedError when the device is offline; other
            // errors pass unchanged, and a null error clears any earlier error for that pack.
            val finalError = error
                ?.takeIf { it is DownloadError.GenericError }
                ?.let { genericError ->
                    if (connectionRepository.isConnected()) genericError
                    else DownloadError.NotConnectedError
                } ?: error
            newStates[audioPackId] = AudioDownloadState(
                progress = currentProgress,
                error = finalError
            )
        }
        newStates
        }
    }

    /**
     * The layer is read from the DataStore on each collection; distinctUntilChanged drops repeated
     * equal values.
     */
    override fun getEnabledAudioLayerFlow() =
        with(userPreferences) { EnabledAudioLayerFlow(context.dataStore.data) }.distinctUntilChanged()

    /**
     * The old layer is read before the new one is written; reading afterwards would always see the
     * new layer and never detect a switch away from Entertainment.
     */
    override suspend fun setEnabledAudioLayer(audioLayer: AudioLayer) {
        withContext(Dispatchers.IO) {
            val oldLayer = getEnabledAudioLayerFlow().first()
            // Track audio off
            if (oldLayer == AudioLayer.Entertainment && audioLayer != AudioLayer.Entertainment) {
                // isRaceFinished is the training-run-period flag (see getAudioSettingConfig).
                // Outside that period the race pack ID is reported, inside it the training pack
                // ID.
                val audioPackId = if (!raceTimeRepository.isRaceFinished.value) {
                    userPreferences.raceAudioPackId.first()
                } else {
                    userPreferences.trainingAudioPackId.first()
                }
                // With no stored pack id for the current period, the layer still changes but no
                // event is tracked.
                audioPackId?.let {
                    analyticsRepository.trackEvent(AudioExperienceTurnOffEvent(audioPackId))
                }
            }
            userPreferences.setEnabledAudioLayer(audioLayer)
        }
    }

    override fun observeAudioDownloadStatus() = audioDownloadStatusState

    /**
     * Fire-and-forget in a fresh scope from appScope, with the three fetches running in parallel.
     * Inside coroutineScope, a failure in any job cancels the others. The prep-run fetch is
     * skipped if the status is AudioPlaying when that job starts.
     */
    override fun loadAudioScriptsInBackground() {
        appScope.createDispatcherScope().launch {
            coroutineScope {
                val prepRunJob = async {
                    if (audioDownloadStatusState.value !is AudioPlaying) {
                        getAudioScript(RunType.PrepRun)
                    }
                }
                val raceDayJob = async {
                    getAudioScript(RunType.RaceDay)
                }
                val userAxJob = async {
                    getUserAxScript()
                }
                awaitAll(prepRunJob, raceDayJob, userAxJob)
            }
        }
    }

    /**
     * A missing auth still goes through prependBearer, and a failed response returns early without
     * saving or enqueuing. The script is saved before the user download is enqueued.
     */
    override suspend fun getUserAxScript() {
        withContext(Dispatchers.IO) {
            val languageCode = userPreferences.getLanguage()
            val userAuth = userPreferences.getUserAuth()
            val bearerToken = userAuth?.accessToken.prependBearer()
            val audioScript = accountApi.getUserAx(languageCode, bearerToken).mapSuccessOrNull()?.data ?: return@withContext
            userPreferences.setUserAx(audioScript)
            AudioDownloadWorker.enqueueUserDownload(workManager)
        }
    }

    /**
     * A failed request yields an empty list, so callers cannot tell a failure from a language with
     * no packs.
     */
    override suspend fun getAudioPackList(): List<AudioPack> {
        return withContext(Dispatchers.IO) {
            val languageCode = userPreferences.getLanguage()
            accountApi.getAudioPackList(languageCode).mapSuccessOrNull()?.data ?: emptyList()
        }
    }

    /**
     * Runs the two fetches one after the other, unlike loadAudioScriptsInBackground, and ignores
     * their errors.
     */
    override suspend fun getAudioScripts() {
        getAudioScript(RunType.PrepRun)
        getAudioScript(RunType.RaceDay)
    }

    override suspend fun setAudioPack(audioPack: AudioPack) {
        withContext(Dispatchers.IO) {
            // Clear the states of downloads that have made no progress yet
            val inProgressDownloads = downloadStates.value.filter { it.value.progress == 0f }
            inProgressDownloads.keys.forEach {
                updateDownloadProgress(audioPackId = it, progress = 1f)
            }

            // Offline, the new pack is recorded as failed at 0f and no request is made; the stored
            // pack id stays unchanged, no switch event is tracked, and init's reconnect pruning
            // later removes the entry.
            if (connectionRepository.isConnected().not()) {
                updateDownloadProgress(
                    audioPackId = audioPack.id,
                    progress = 0f,
                    error = DownloadError.NotConnectedError
                )
                return@withContext
            }

            // The new pack appears as pending at 0f before the script request starts.
            updateDownloadProgress(audioPackId = audioPack.id, progress = 0f)

            // On failure the stored pack id is not changed, so the previous selection stays
            // active.
            val appError = getAudioScript(audioPack.id, audioPack.mode)
            // Mark current download as failed
            if (appError != null) {
                updateDownloadProgress(audioPackId = audioPack.id, progress = 0f, error = appError)
            } else {
                // Save pack ID and complete the previous pack's download state
                val prevAudioPackId: String? = when (audioPack.mode) {
                    RunType.PrepRun -> {
                        val prevId = userPreferences.trainingAudioPackId.first()
                        userPreferences.setTrainingAudioPackId(audioPack.id)
                        prevId
                    }

                    RunType.RaceDay -> {
                        val prevId = userPreferences.raceAudioPackId.first()
                        userPreferences.setRaceAudioPackId(audioPack.id)
                        prevId
                    }
                }
                // Only clear after the new one is saved
                prevAudioPackId?.let { updateDownloadProgress(audioPackId = it, progress = 1f) }
            }
            // Tracked after both a successful and a failed fetch, but not on the offline return
            // above.
            analyticsRepository.trackEvent(AudioExperienceSwitchedEvent(audioPack.id))
        }
    }

    /**
     * Training data comes from AudioStartFlow over the non-null prep-run script. Race data emits
     * whenever either the race script or the user triggers change, and reads the current race pack
     * id on each emission.
     */
    override fun getAudioData(isTrainingRun: Boolean): Flow<AudioStartData?> {
        return if (isTrainingRun) {
            return AudioStartFlow(
                userPreferences.getAudioScriptFlow(RunType.PrepRun).filterNotNull(),
                this
            )
        } else {
            return userPreferences.getAudioScriptFlow(RunType.RaceDay)
                .combine(userPreferences.userAxFlow) { script, userAx ->
                    val audioPackId = userPreferences.raceAudioPackId.first()
                    AudioStartData(
                        type = RunType.RaceDay,
                        id = audioPackId.orEmpty(),
                        audioScript = script,
                        userAxTriggers = userAx,
                    )
                }
        }
    }

    /**
     * Typed combine overloads in kotlinx.coroutines take at most five flows, so the eleven sources
     * are grouped into two Quadruples and a Triple before the final merge.
     */
    override fun getAudioSettingConfig(): Flow<AudioSettingConfig> {
        val baseDataFlow = combine(
            appPreferences.globalConfigFlow.filterNotNull(),
            userPreferences.trainingAudioPackId,
            userPreferences.raceAudioPackId,
            downloadStates
        ) { globalConfig, trainingAudioPackId, raceAudioPackId, audioDownloadProgress ->
            Quadruple(
                globalConfig,
                trainingAudioPackId,
                raceAudioPackId,
                audioDownloadProgress
            )
        }

        // Nothing is emitted until a global config exists, because nulls are filtered out above.
        val registrationDataFlow = combine(
            accountRepository.onboardingFlow,
            accountRepository.isRegisteredForRegistrationYear(),
            raceTimeRepository.isRaceFinished,
            appPreferences.configurationFlow.map { it?.blockedCountryFlags.orEmpty() },
        ) { hasFlagshipRegistration, isUserRegistered, isTrainingRunPeriod, blockedCountryFlags ->
            Quadruple(
                hasFlagshipRegistration,
                isUserRegistered,
                isTrainingRunPeriod,
                blockedCountryFlags
            )
        }

        val settingsDataFlow = combine(
            getEnabledAudioLayerFlow(),
            observeAudioDownloadStatus(),
            userPreferences.distanceUnitIsKmFlow,
        ) { enableAudioLayer, audioDownloadStatus, isKilometerFlag ->
            Triple(enableAudioLayer, audioDownloadStatus, isKilometerFlag)
        }

        // Nothing is emitted until each of the three groups has emitted once; distinctUntilChanged
        // then drops any config equal to the previous one.
        return combine(baseDataFlow, registrationDataFlow, settingsDataFlow) { baseData, registrationData, settingsData ->
            val (
                globalConfig,
                trainingAudioPackId,
                raceAudioPackId,
                audioDownloadProgress
            ) = baseData

            val (
                hasFlagshipRegistration,
                isUserRegistered,
                isTrainingRunPeriod,
                blockedCountryFlags
            ) = registrationData

            val (enableAudioLayer, audioDownloadStatus, isKilometerFlag) = settingsData

            AudioSettingConfig(
                globalConfig = globalConfig,
                selectedTrainingAudioPackId = trainingAudioPackId,
                selectedRaceAudioPackId = raceAudioPackId,
                audioDownloadProgress = audioDownloadProgress,
                isUserRegistered = isUserRegistered,
                hasFlagshipParticipant = hasFlagshipRegistration,
                isTrainingRunPeriod = isTrainingRunPeriod,
                blockedCountryFlags = blockedCountryFlags,
                enabledLayer = enableAudioLayer,
                audioStatus = audioDownloadStatus,
                distanceUnit = DistanceUnit.fromKilometerFlag(isKilometerFlag)
            )
        }.distinctUntilChanged()
    }

    /**
     * The checklist event is tracked for both true and false, always after the preference is
     * written.
     */
    override suspend fun setAudioConfirmed(confirmed: Boolean) {
        withContext(Dispatchers.IO) {
            userPreferences.setAudioConfirmed(confirmed)
            analyticsRepository.trackEvent(AudioChecklistConfirmedEvent)
        }
    }

    /**
     * With no stored pack id for the run type nothing is fetched, and any error from the fetch is
     * discarded.
     */
    private suspend fun getAudioScript(audioRunType: RunType) {
        withContext(Dispatchers.IO) {
            val audioPackId = when (audioRunType) {
                RunType.PrepRun -> userPreferences.trainingAudioPackId.first()
                RunType.RaceDay -> userPreferences.raceAudioPackId.first()
            }
            audioPackId?.let { getAudioScript(it, audioRunType) }
        }
    }

    /**
     * Returns GenericError when the request fails, with nothing stored or enqueued. It returns
     * null only after the script is saved and the run download is enqueued. updateDownloadProgress
     * later turns that GenericError into NotConnectedError when the device is offline.
     */
    private suspend fun getAudioScript(
        audioPackId: String,
        audioRunType: RunType
    ): DownloadError? = withContext(Dispatchers.IO) {
        val languageCode = userPreferences.getLanguage()
        val audioScript = accountApi.getAudioScript(languageCode, audioPackId)
            .mapSuccessOrNull()?.data
            ?: return@withContext DownloadError.GenericError

        userPreferences.setAudioScript(audioScript, audioRunType)
        AudioDownloadWorker.enqueueRunDownload(workManager, audioRunType)
        null
    }
}
