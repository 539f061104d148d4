/*
 * Gives up audio focus and stops and releases the player when the Compose effect ends. It reads
 * the state holders at that moment, so it sees their current values.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class AudioFocusHolder(
    val audioFocusRequest: MutableState<AudioFocusRequest?>,
    val audioManager: MutableState<AudioManager>,
    val player: MutableState<ExoPlayer?>
) : DisposableEffectResult {

    override fun dispose() {
        audioFocusRequest.value?.let {
            audioManager.value.abandonAudioFocusRequest(it)
        }
        player.value?.stop()
        player.value?.release()
        // Clearing the state stops later readers from using the released player.
        player.value = null
    }

}
