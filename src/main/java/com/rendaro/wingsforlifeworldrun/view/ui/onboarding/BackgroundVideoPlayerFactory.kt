/*
 * Builds a PlayerView for the given ExoPlayer with its controller hidden, playback set to start
 * once ready, and the video stretched to fill the view.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/**
 * Creates the background video view without controls.
 */
internal class BackgroundVideoPlayerFactory(
    private val player: ExoPlayer
) : (Context) -> PlayerView {
    override fun invoke(context: Context): PlayerView =
        PlayerView(context).apply {
            useController = false
            // The qualified this picks the factory's field, because inside apply a bare player
            // names the view's own property.
            this.player = this@BackgroundVideoPlayerFactory.player
            this.player?.playWhenReady = true
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
}
