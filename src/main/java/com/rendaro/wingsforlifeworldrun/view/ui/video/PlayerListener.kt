/*
 * Media3 player listener that dismisses and finishes the video player activity when playback ends
 * or fails.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.video

import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks

class PlayerListener(
    private val activity: VideoPlayerActivity,
    private val tracksCallback: (List<Tracks.Group>) -> Unit
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) {
            activity.dismissAndFinish()
        }
    }

    /**
     * Each tracks change forwards only the audio track groups to the callback; with no audio
     * groups the callback still runs with an empty list.
     */
    override fun onTracksChanged(tracks: Tracks) {
        val audioTracks = tracks.groups.filter {
            it.type == C.TRACK_TYPE_AUDIO
        }.toList()
        tracksCallback.invoke(audioTracks)
    }

    override fun onPlayerError(error: PlaybackException) = activity.dismissAndFinish()
}
