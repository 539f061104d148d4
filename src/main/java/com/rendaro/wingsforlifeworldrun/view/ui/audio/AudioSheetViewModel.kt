/*
 * Holds the audio sheet's UI state. An initial load stores the first audio setting config and the
 * pack list, then two flow subscriptions keep that data current. One reloads the packs when the
 * connection returns and the earlier list was empty. The other copies each new config into the
 * loaded data. Both take the state's mutex and re-read state inside it, so neither overwrites the
 * other's copy.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import app.repository.AudioRepository
import app.repository.ConnectionRepository
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.clearError
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading

class AudioSheetViewModel(
    val audioRepository: AudioRepository,
    val connectionRepository: ConnectionRepository
): ViewModel() {

    /**
     * Only this class reassigns it, and every update builds a new copy through copy rather than
     * mutating the current value.
     */
    var state by mutableStateOf(UiState<AudioSheetData>(true))
        private set

    init {
        launchWithLoadingState(
            (::state)::loading,
            block = {
                state = state.copy(data = AudioSheetData(
                    config = audioRepository.getAudioSettingConfig().first(),
                    audioPacks = audioRepository.getAudioPackList()
                ))

                connectionRepository
                    .connectedFlow
                    .onEach { connection ->
                        if (!connection) return@onEach
                        // Reload the packs once connected again, but only if the earlier load came back empty
                        if (state.data?.audioPacks?.isEmpty() != true) return@onEach
                        val stateRef = ::state
                        // The state is read again inside the lock because another update may have
                        // replaced it while this one waited.
                        stateRef.get().mutex.withLock {
                            // Nothing is updated if data has not been set.
                            val data = stateRef.get().data ?: return@withLock
                            val current = stateRef.get()
                            stateRef.set(current.copy(data = data.copy(
                                audioPacks = audioRepository.getAudioPackList()
                            )))
                        }
                    }
                    .launchIn(viewModelScope)
            },
        )

        // Configs that arrive before the initial load has set data are dropped by the null check
        // below.
        audioRepository.getAudioSettingConfig().onEach { config ->
            val stateRef = ::state
            stateRef.get().mutex.withLock {
                val data = stateRef.get().data
                if (data != null) {
                    stateRef.set(stateRef.get().copy(data = data.copy(config = config)))
                }
            }
        }.launchIn(viewModelScope)
    }

    fun clearError() {
        (::state).clearError()
    }

    fun selectAudioPack(pack: AudioPack) {
        // Loading and error setters are both passed here, so a failed pack change reaches the
        // state.
        launchWithLoadingState(
            (::state)::loading,
            (::state)::error,
            block = { audioRepository.setAudioPack(pack) },
        )
    }

    fun setEnabledLayer(layer: AudioLayer) {
        // Unlike selectAudioPack, this passes no state setters.
        launchWithLoadingState(
            block = { audioRepository.setEnabledAudioLayer(layer) },
        )
    }
}
