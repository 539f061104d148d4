/*
 * Exposes consent status and banner state from the repository as Compose-observable UI state.
 * Construction loads both current values through the loading-state helper, then collects each
 * repository flow in the view model scope and copies new values into the held data while holding
 * the state's mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.consent

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import app.repository.ConsentRepository

class ConsentViewModel @Inject constructor(val consentRepository: ConsentRepository) : ViewModel() {

    /**
     * Only this class replaces state; data stays null until the initial load sets it.
     */
    var state by mutableStateOf(UiState<ConsentData>(false))
        private set

    init {
        launchWithLoadingState { state = state.copy(data = ConsentData(consentState = consentRepository.consentState.value, consentAction = consentRepository.bannerState.value)) }
        // Keep the loaded consent data in sync with the repository; updates are serialized through the state's mutex
        consentRepository.consentState.onEach { newValue -> state.mutex.withLock { state.data?.let { state = state.copy(data = it.copy(consentState = newValue)) } } }.launchIn(viewModelScope)
        // Same for banner state; an emission before the initial load is dropped because data is
        // still null.
        consentRepository.bannerState.onEach { newValue -> state.mutex.withLock { state.data?.let { state = state.copy(data = it.copy(consentAction = newValue)) } } }.launchIn(viewModelScope)
    }
}
