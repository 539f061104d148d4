/*
 * Builds and keeps the post-run screen's state from several repositories. The init block reads a
 * one-time snapshot of the configuration, end reason, track, result, consent, run name and lens
 * config, and sets it as data. Two flows then refresh the configuration and lens config through
 * updateData, which writes under the state's mutex and changes nothing until the snapshot has set
 * data. Public actions run repository calls through launchWithLoadingState and report outcomes by
 * setting a PostRunAction on the data, which clearAction later replaces with RunSessionDismissed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun

import app.analytics.AnalyticsEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.toLatLng
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit
import logging.Logger
import app.repository.AnalyticsRepository
import app.repository.CameraKitRepository
import app.repository.ConsentRepository
import app.repository.RaceTimeRepository
import app.repository.RunSessionRepository
import app.repository.RunningStateRepository
import app.repository.LocalRunRepository
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading

class PostRunViewModel(
    private val runSessionRepository: RunSessionRepository,
    private val runningStateRepository: RunningStateRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val consentRepository: ConsentRepository,
    private val localRunRepository: LocalRunRepository,
    private val cameraKitRepository: CameraKitRepository,
    private val raceTimeRepository: RaceTimeRepository,
) : ViewModel() {

    /**
     * Data starts null and stays null until the init snapshot assigns it, so any updateData call
     * made before then is dropped.
     */
    var state by mutableStateOf(UiState<PostRunData>(isLoading = false))
        private set

    init {
        launchWithLoadingState {
            // The copy below is made from the state read here, not from whatever state holds when
            // it is assigned.
            with(state) {
                val config = runSessionRepository.getPostRunConfiguration().first()
                // Only an Ended running state supplies a reason; any other state, or a failed
                // cast, falls back to UserEnded.
                val endReason =
                    (runningStateRepository.runningStateFlow.first().first as? PersistableRunningState.Ended)?.reason
                        ?: EndRunReason.UserEnded
                // Only the first emission of stored locations is used, and each point is converted
                // to LatLng for the track.
                val policy = runningStateRepository.getRunLocations().first().map { it.toLatLng() }
                val result = runSessionRepository.getRaceResult()
                val facebookConsent = consentRepository.isConsentGiven(SdkName.Facebook, false)
                val runName = localRunRepository.getCurrentRunMetadata()?.runName
                // observeIsTraining emits exactly one value, so first() returns the current run's
                // training flag.
                val sessionType = if (observeIsTraining().first())
                    RunSessionType.Training
                else
                    RunSessionType.Race
                // For example, a durationInSeconds of 3600 becomes 3,600,000 here; a missing race
                // result gives null duration and distance.
                val cameraKit = cameraKitRepository.getCameraKitConfig(
                    runSessionType = sessionType,
                    // The lens config takes the duration in milliseconds.
                    duration = runSessionRepository.getRaceResult()?.durationInSeconds?.let(TimeUnit.SECONDS::toMillis),
                    distance = runSessionRepository.getRaceResult()?.distance,
                    raceName = localRunRepository.getCurrentRunMetadata()?.cameraKitRaceName,
                    eventId = null
                )

                // isLoading is set to false here together with the data, so the screen gets the
                // whole snapshot in one assignment.
                state = copy(
                    isLoading = false,
                    data = PostRunData(
                        config = config,
                        endRunReason = endReason,
                        runTrack = policy,
                        raceResult = result,
                        facebookConsent = facebookConsent,
                        runName = runName,
                        cameraKitConfig = cameraKit
                    )
                )
            }
        }

        // Every configuration emission replaces only the config field; an emission that arrives
        // before the snapshot sets data is ignored.
        runSessionRepository
            .getPostRunConfiguration()
            .onEach { config ->
                updateData {
                    it.copy(config = config)
                }
            }
            .launchIn(viewModelScope)

        // Because observeIsTraining emits once, this lens config is recomputed once. If that
        // happens before data exists, the update is lost and the snapshot's value stays.
        observeIsTraining()
            .onEach { isTraining ->
                updateData { data ->
                    val sessionType =
                        if (isTraining) RunSessionType.Training else RunSessionType.Race
                    val cameraKit =
                        cameraKitRepository.getCameraKitConfig(
                            runSessionType = sessionType,
                            duration = runSessionRepository.getRaceResult()?.durationInSeconds?.let(TimeUnit.SECONDS::toMillis),
                            distance = runSessionRepository.getRaceResult()?.distance,
                            raceName = localRunRepository.getCurrentRunMetadata()?.cameraKitRaceName,
                            eventId = null
                        )

                    data.copy(cameraKitConfig = cameraKit)
                }
            }
            .launchIn(viewModelScope)
    }

    // The training flag of the current local run.
    private fun observeIsTraining() = flow { emit(localRunRepository.isCurrentRunTraining()) }

    // Replaces the post-run data under the state mutex; does nothing while no data is loaded.
    private suspend inline fun updateData(update: (PostRunData) -> PostRunData) =
        state.mutex.withLock {
            // With null data the update lambda is never invoked.
            state.data?.let {
                state = state.copy(data = update(it))
            }
        }

    /**
     * A suspend function, so callers must invoke it from a coroutine; it overwrites whatever
     * action was set.
     */
    suspend fun clearAction() =
        updateData {
            it.copy(action = PostRunAction.RunSessionDismissed)
        }

    /**
     * The failure handler only sets RunSessionDeletionFailed. The isFiftySeconds flag is passed
     * through unchanged into the RunSessionDeleted action.
     */
    fun deletePrepRunSessionAndResetState(isFiftySeconds: Boolean) =
        launchWithLoadingState((::state)::loading, { _ ->
            updateData {
                it.copy(action = PostRunAction.RunSessionDeletionFailed)
            }
        }) {
            runSessionRepository.deleteCurrentTrainingRunSession()
            // Runs only after the deletion call returns without throwing; a throw skips the reset
            // and the Deleted action.
            resetRunState()
            updateData {
                it.copy(action = PostRunAction.RunSessionDeleted(isFiftySeconds))
            }
        }

    // Closes the error dialog.
    fun dismissError() {
        // Only the error is cleared; data and the loading flag are kept.
        state = state.copy(error = null)
    }

    fun resetRunState() {
        launchWithLoadingState {
            Logger.debug("Set run ready from postrun")
            runningStateRepository.setRunReady()
        }
    }

    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        launchWithLoadingState {
            analyticsRepository.trackEvent(event)
        }
    }

    fun savePrepRunSession() {
        launchWithLoadingState {
            Logger.info("Mark training run session as saved")
            runSessionRepository.markCurrentTrainingRunSessionAsSaved()
        }
    }

    fun savePrepRunSessionName(name: String) {
        launchWithLoadingState((::state)::loading, { _ ->
            updateData {
                it.copy(action = PostRunAction.RunNameSaveFailed)
            }
        }) {
            Logger.info("Trying to save run name $name")
            // The name is stored locally before the repository save. If the save throws, the new
            // name stays in data and RunNameSaveFailed is set as the action.
            updateData {
                it.copy(runName = name)
            }
            runSessionRepository.saveCurrentTrainingRunSessionName(name)
        }
    }

    fun getRunSessionGpxUri(runSessionId: String) {
        launchWithLoadingState((::state)::loading, (::state)::error) {
            updateData {
                // The repository call runs while the mutex is held, so other updateData calls wait
                // until the URI is returned.
                val uri = runSessionRepository.getRunSessionGpxUri(runSessionId)
                it.copy(action = PostRunAction.RunSessionGpx(uri))
            }
        }
    }

    fun setUserAlreadyRan() {
        launchWithLoadingState {
            runSessionRepository.setUserAlreadyRan()
        }
    }

    fun updateFacebookConsent() {
        launchWithLoadingState {
            updateData {
                // Consent is read again with the same false argument as the init snapshot and
                // replaces the stored value.
                it.copy(facebookConsent = consentRepository.isConsentGiven(SdkName.Facebook, false))
            }
        }
    }
}
