/*
 * Plays audio from a URL without drawing anything, keeping the audio manager, a focus request and
 * a player in remembered state for SimpleAudioPlayerEffect to use.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun SimpleAudioPlayer(
    audioUrl: String,
    autoPlay: Boolean,
    onStop: () -> Unit,
) {
    val context = LocalContext.current
    val audioManagerState = remember {
        mutableStateOf<AudioManager?>(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    }
    // Remembered holders outlive recomposition, so successive effect runs can share them.
    val focusRequestState = remember {
        mutableStateOf<AudioFocusRequest?>(null)
    }
    val playerState: MutableState<Player?> = remember {
        mutableStateOf<Player?>(null)
    }

    // Re-run playback handling whenever the play flag or the URL changes
    DisposableEffect(autoPlay, audioUrl) {
        // A new onStop alone does not restart the effect, so each run keeps the onStop it started
        // with; this call's result serves as the dispose handler.
        SimpleAudioPlayerEffect(
            autoPlay = autoPlay,
            audioUrl = audioUrl,
            onStop = onStop,
            context = context,
            audioManagerState = audioManagerState,
            focusRequestState = focusRequestState,
            playerState = playerState,
        )
    }
}
