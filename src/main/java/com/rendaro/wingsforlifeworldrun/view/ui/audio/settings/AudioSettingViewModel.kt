/*
 * Holds the audio settings screen state in Compose state. It loads the current preference and the
 * audio pack list once, then keeps the selected preference in step with the repository's
 * preference flow. Choosing a pack and confirming audio both reach the repository through
 * launchTask, and only the pack choice reports loading and errors into state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.domain.repository.AudioRepository
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.clearError
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchTask
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.withLock

class AudioSettingViewModel(private val audioRepository: AudioRepository) : ViewModel() {

    var state by mutableStateOf(UiState<AudioSettingContent>(loading = true))
        private set

    init {
        // Content is built only after both the first preference value and the pack list are read,
        // so it is never partly filled.
        launchTask(updateLoading = (::state)::loading) {
            state = state.copy(
                content = AudioSettingContent(
                    selectedPreference = audioRepository.observePreference().first(),
                    audioPacks = audioRepository.getAudioPacks(),
                ),
            )
        }

        audioRepository.observePreference().mapLatest { playerNameId ->
            state.mutex.withLock {
                val content = state.content ?: return@mapLatest

                state = state.copy(
                    content = content.copy(
                        selectedPreference = playerNameId
                    )
                )
            }

        }.launchIn(viewModelScope)
    }

    fun clearError() {
        (::state).clearError()
    }

    fun selectAudioPack(audioPack: AudioPack) = launchTask(
        updateLoading = (::state)::loading,
        onError = (::state)::error,
    ) {
        audioRepository.selectPack(audioPack)
    }

    /**
     * Unlike selectAudioPack, this passes no loading or error handler.
     */
    fun setAudioConfirmed() = launchTask {
        audioRepository.setConfirmed(true)
    }
}
