/*
 * Media3 player listener that runs the given callback whenever playback becomes idle or reaches
 * its end.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.media3.common.Player

class PlaybackEndListener(val callback: () -> Unit) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED) {
            callback()
        }
    }
}
