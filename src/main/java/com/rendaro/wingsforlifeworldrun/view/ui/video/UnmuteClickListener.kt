/*
 * Click listener that hides the unmute button, shows the mute button and sets the player's volume
 * to 1.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.video

import android.view.View
import android.widget.ImageButton

import androidx.media3.ui.PlayerView

import com.rendaro.wingsforlifeworldrun.view.ui.common.setViewVisible

class UnmuteClickListener(
    private val unmuteButton: ImageButton,
    private val muteButton: ImageButton,
    private val playerView: PlayerView
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        unmuteButton.setViewVisible(false)
        muteButton.setViewVisible(true)
        // With no player attached, only the buttons swap and the volume stays unchanged.
        playerView.player?.volume = 1f
    }

}
