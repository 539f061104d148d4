/*
 * Copies the player's playing flag into a Compose MutableState, so composables that read it
 * recompose when playback starts or stops.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class PlayingStateListener(private val isPlayingState: MutableState<Boolean>) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        isPlayingState.value = isPlaying
    }
}
