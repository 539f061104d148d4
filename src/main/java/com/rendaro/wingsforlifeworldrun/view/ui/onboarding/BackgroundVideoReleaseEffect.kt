/*
 * Stops the shared player and frees its resources from a coroutine effect; a released player
 * cannot be used again, so nothing may call it afterwards.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

/**
 * Pauses and releases the background video player.
 */
internal class BackgroundVideoReleaseEffect(
    private val player: ExoPlayer
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val videoPlayer: Player = player
        videoPlayer.pause()
        videoPlayer.release()
    }
}
