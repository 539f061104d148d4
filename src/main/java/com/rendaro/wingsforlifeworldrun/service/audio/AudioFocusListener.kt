/*
 * Reacts to system audio focus changes by muting or unmuting the given player and recording each
 * change in its logging repository. Each of the three loss kinds acts only while the player exists
 * and reports it is playing. A gain always unmutes. Every change is logged first, and focus codes
 * not listed are ignored.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
import android.media.AudioManager.OnAudioFocusChangeListener
import logging.Logger

class AudioFocusListener(
    private val audioManager: AudioTriggerPlayer,
) : OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        Logger.log("audioFocus changed to: $focusChange")
        when (focusChange) {
            // A null or stopped player makes this a no-op, so no lost-focus event is recorded when
            // nothing was audible.
            AUDIOFOCUS_LOSS ->
                if (audioManager.player?.isPlaying == true) {
                    audioManager.mutePlayback()
                    audioManager.audioLoggingRepository.lostFocus()
                }

            AUDIOFOCUS_LOSS_TRANSIENT -> if (audioManager.player?.isPlaying == true) {
                audioManager.mutePlayback()
                audioManager.audioLoggingRepository.lostFocus()
            }

            // Runs even if nothing was muted before, so a gain unmutes and records a gained-focus
            // event every time.
            AUDIOFOCUS_GAIN -> {
                audioManager.unmutePlayback()
                audioManager.audioLoggingRepository.gainedFocus()
            }

            // Ducking is handled exactly like a full loss: playback is muted, not lowered in
            // volume.
            AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> if (audioManager.player?.isPlaying == true) {
                audioManager.mutePlayback()
                audioManager.audioLoggingRepository.lostFocus()
            }
        }
    }
}
