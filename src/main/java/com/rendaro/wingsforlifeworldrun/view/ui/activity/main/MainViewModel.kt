/*
 * Holds the main screen's UI state, which starts as loading and gets data once startup work
 * finishes. One coroutine refreshes configuration, account, team and audio data; another takes the
 * first race-window pair and login flag to build MainData. Two long-running collectors then keep
 * the login flag and the two race flags current. Each collector locks the state's mutex and
 * ignores updates while data is still null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.domain.model.CatcherCarDeployed
import com.rendaro.wingsforlifeworldrun.domain.model.OneHourBeforeRace
import com.rendaro.wingsforlifeworldrun.domain.model.TenSecBeforeRace
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import app.repository.AccountRepository
import app.repository.AudioRepository
import app.repository.RaceTimeRepository
import app.repository.TeamRepository
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import app.repository.ConfigurationRepository
import app.repository.RunSessionRepository
import app.repository.RunningStateRepository

class MainViewModel(
  val accountRepository: AccountRepository,
  val audioRepository: AudioRepository,
  val teamRepository: TeamRepository,
  val configurationRepository: ConfigurationRepository,
  val runningStateRepository: RunningStateRepository,
  raceTimeRepository: RaceTimeRepository,
  runSessionRepository: RunSessionRepository
) : ViewModel() {
  /**
   * Compose-observable holder whose initial value has isLoading set to true.
   */
  val uiState: MutableState<UiState<MainData>> = mutableStateOf(
      UiState<MainData>(
          isLoading = true
        )
    )
  /**
   * Shorthand for uiState.value; every write replaces the whole UiState object.
   */
  var state: UiState<MainData>
    get() = uiState.value
    set(value) {
      uiState.value = value
    }

  // First: one-hour-before-race window is active (services start); second: ten-seconds-before-race
  // window is active (countdown screen).
  // Both only for a user registered for this race who has not run it yet; the ten-second one not
  // while a run is already counting down or in progress.
  val timeBasedRaceEvents: Flow<Pair<Boolean, Boolean>> = combine(
      raceTimeRepository.stateByTimeToRace,
      runSessionRepository.getUserAlreadyRan(),
      accountRepository.isRegisteredForRaceYear(),
      runningStateRepository.observeRunningState().map { it is RunningState.InProgress || it is RunningState.Countdown }
    ) { raceState, alreadyRan, isRegistered, isRunning ->
      Pair(
        raceState.isBetween(OneHourBeforeRace, CatcherCarDeployed) && !alreadyRan && isRegistered,
        raceState.isBetween(TenSecBeforeRace, CatcherCarDeployed) && !alreadyRan && isRegistered &&
          !isRunning
      )
    }.distinctUntilChanged()

  /**
   * timeBasedRaceEvents drops repeated pairs, so its collector below rewrites state only when at
   * least one flag changes.
   */
  init {
    // These calls run one after another inside one coroutine, so the team id update starts only
    // after the remote user info refresh returns.
    launchWithLoadingState(this) {
      configurationRepository.loadAppConfig()
      accountRepository.updateLocalUserInfoFromRemote()
      teamRepository.updateTeamId()
      audioRepository.loadAudioScriptsInBackground()
    }
    launchWithLoadingState(this) {
      // Only the current pair is taken here; later changes arrive through the collector below.
      val (showOneHourBeforeRace, showTenSecBeforeRace) = timeBasedRaceEvents.first()
      val current = state
      val isLoggedIn = accountRepository.isLoggedIn().first()
      // Once data is non-null, the two collectors below start applying their updates.
      state = current.copy(
        isLoading = false,
        data = MainData(isLoggedIn, showOneHourBeforeRace, showTenSecBeforeRace)
      )
    }
    accountRepository.isLoggedIn().onEach { isLoggedIn ->
      state.mutex.withLock {
        val data = state.data
        if (data != null) {
          // Only the login flag changes; shouldStartServices and shouldShowCountdownScreen are
          // carried over from the current data.
          state = state.copy(
            data = MainData(isLoggedIn, data.shouldStartServices, data.shouldShowCountdownScreen)
          )
        }
      }
    }.launchIn(viewModelScope)
    timeBasedRaceEvents.onEach { (showOneHourBeforeRace, showTenSecBeforeRace) ->
      state.mutex.withLock {
        val data = state.data
        if (data != null) {
          // For example, when the race window reaches TenSecBeforeRace for a registered user who
          // has not run and is not running, shouldShowCountdownScreen becomes true while
          // isUserLoggedIn stays as it was.
          state = state.copy(
            data = MainData(data.isUserLoggedIn, showOneHourBeforeRace, showTenSecBeforeRace)
          )
        }
      }
    }.launchIn(viewModelScope)
  }
}
