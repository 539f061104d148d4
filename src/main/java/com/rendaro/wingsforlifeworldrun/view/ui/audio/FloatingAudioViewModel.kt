/*
 * Exposes the current audio state to the floating audio button as Compose state, and writes
 * second-layer changes to the AudioRepository. On creation it reads the first value of the
 * repository's audio flow into state. It then keeps collecting the same flow in viewModelScope, so
 * later values replace the data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.domain.model.AudioState
import com.rendaro.wingsforlifeworldrun.domain.repository.AudioRepository
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithErrorHandling
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock

/**
 * View model of the floating audio button.
 */
@HiltViewModel
class FloatingAudioViewModel @Inject constructor(
    private val audioRepository: AudioRepository
) : ViewModel() {
    
    /**
     * Audio state for UI display.
     */
    var state by mutableStateOf(UiState<AudioState>(isLoading = true))
        /**
         * Only this view model writes state. The UI recomposes when it reads the changed value.
         */
        private set
    
    init {
        // Load current state
        launchWithErrorHandling {
            // copy replaces only data, so the isLoading value from the initial UiState is carried
            // over unchanged.
            state = state.copy(data = audioRepository.audioFlow().first())
        }
        
        // Follow later changes once a state has been loaded
        audioRepository.audioFlow().onEach { audioState ->
            val property = ::state
            // Data is replaced only once it is non-null, so emissions that arrive before the
            // initial load has finished are dropped. The lock uses the mutex of the state current
            // at that moment.
            property.get().mutex.withLock {
                property.get().data?.let {
                    property.set(property.get().copy(data = audioState))
                }
            }
        }.launchIn(viewModelScope)
    }
    
    /**
     * Update second layer enabled state.
     */
    fun updateSecondLayerEnabled(enabled: Boolean): Job {
        // State is not changed here. A new value appears only if the repository's audio flow emits
        // it. The Job is returned so callers can wait for or cancel the write.
        return launchWithErrorHandling {
            audioRepository.setSecondLayerEnabled(enabled)
        }
    }
}
