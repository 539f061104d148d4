/*
 * Runs as a disposable effect. When autoPlay is set, it builds an ExoPlayer for url that is
 * prepared but paused, then asks the AudioManager held in audioManagerState for transient
 * exclusive focus. Playback starts only if focus is granted; otherwise onFocusDenied is called.
 * The focus request and player are then stored in the shared states, and an AudioFocusHolder built
 * on those same states is returned whether or not autoPlay was set.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import com.google.common.collect.ImmutableList

/**
 * Creates the player, requests audio focus and starts playback only once focus is granted.
 */
@RequiresApi(Build.VERSION_CODES.O)
internal class SimpleAudioPlayerEffect(
    private val autoPlay: Boolean,
    private val context: Context,
    private val url: String?,
    private val onFocusDenied: () -> Unit,
    private val audioManagerState: MutableState<AudioManager>,
    private val focusRequestState: MutableState<AudioFocusRequest?>,
    private val playerState: MutableState<ExoPlayer?>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (autoPlay) {
            // The data source wraps DefaultHttpDataSource, so network urls can be read as well as
            // local ones.
            val player = ExoPlayer.Builder(context)
                .setMediaSourceFactory(
                    DefaultMediaSourceFactory(
                        DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory()),
                        DefaultExtractorsFactory()
                    )
                )
                .build().apply {
                    // The same onFocusDenied callback is also handed to PlaybackEndListener.
                    addListener(PlaybackEndListener(onFocusDenied))
                    setMediaItems(ImmutableList.of(MediaItem.Builder().setUri(url).build()))
                    prepare()
                    // Kept paused so nothing plays before the focus result below is known.
                    playWhenReady = false
                }
            val audioFocusRequest: AudioFocusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE).run {
                    setAudioAttributes(
                        AudioAttributes.Builder().run {
                            setUsage(AudioAttributes.USAGE_MEDIA)
                            setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            build()
                        }
                    )
                    // With delayed gain refused, the request returns granted or failed, never
                    // delayed, so the else branch covers every other result.
                    setAcceptsDelayedFocusGain(false)
                    build()
                }
            if (audioManagerState.value.requestAudioFocus(audioFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                player.playWhenReady = true
            } else {
                onFocusDenied()
            }
            // Both are stored even when focus is denied, so the returned holder sees this request
            // and player as well.
            focusRequestState.value = audioFocusRequest
            playerState.value = player
        }
        return AudioFocusHolder(focusRequestState, audioManagerState, playerState)
    }
}
