/*
 * Holds the goal screen's UI state as Compose state. The state starts loading, then takes the
 * first config from the repository, and later configs from the same stream are copied into the
 * existing data. Saving a goal calls the account repository and then marks the data Saved with the
 * new goal. The config stream and the save both read and replace the data under the state's mutex,
 * while the analytics calls do not touch the data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.goal

import app.analytics.AnalyticsEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import com.rendaro.wingsforlifeworldrun.view.model.clearError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.GoalConfigRepository

class GoalSettingViewModel(
    private val goalRepository: GoalConfigRepository,
    private val accountRepository: AccountRepository,
    private val analyticsRepository: AnalyticsRepository,
) : ViewModel() {

    /**
     * Only this class can replace the state, because the setter is private.
     */
    var state by mutableStateOf(UiState<GoalSettingData>(isLoading = true))
        private set

    init {
        launchWithLoadingState {
            state = state.copy(
                isLoading = false,
                data = GoalSettingData(config = goalRepository.observeSource().first())
            )
        }
        // Configs that arrive before the launch above has created the data are dropped by the null
        // check below.
        goalRepository.observeSource().onEach { config ->
            // The data is replaced while holding the state's mutex.
            val stateProperty = ::state
            stateProperty.get().mutex.withLock {
                val data = stateProperty.get().data
                if (data != null) {
                    stateProperty.set(stateProperty.get().copy(data = data.copy(config = config)))
                }
            }
        }.launchIn(viewModelScope)
    }

    fun updateUserGoal(goal: Int) {
        // If updateUserGoal throws, the code after it does not run, so the data is never marked
        // Saved for a goal that failed to save.
        launchWithLoadingState((::state)::loading, (::state)::error) {
            accountRepository.updateUserGoal(goal)
            val stateProperty = ::state
            // The data is read again inside the lock, so the copy keeps any config the stream
            // wrote while the save was running.
            stateProperty.get().mutex.withLock {
                val data = stateProperty.get().data
                if (data != null) {
                    stateProperty.set(
                        stateProperty.get().copy(
                            data = data.copy(
                                goalAction = GoalAction.Saved,
                                updatedGoal = goal
                            )
                        )
                    )
                }
            }
        }
    }

    fun clearError() = (::state).clearError()

    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        launchWithLoadingState {
            analyticsRepository.trackEvent(event)
        }
    }

    fun trackingSetGoalEvent(goal: Int) {
        launchWithLoadingState {
            analyticsRepository.trackingSetGoalEvent(
                goalValue = goal,
                isKilometer = state.data?.config?.isDistanceInKm == true
            )
        }
    }
}
