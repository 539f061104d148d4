/*
 * Plays a full-screen video from the URL in the intent extra "VideoUrlExtra", using an ExoPlayer
 * shown in a PlayerView inside a Compose AndroidView. onCreate builds the player, which starts
 * playing once prepared, and closes the screen with a fade when playback ends. The player field is
 * shared by the lifecycle callbacks. onStop records whether it was playing and stops it. onStart
 * prepares it again and resumes only if it had been playing. onDestroy releases it and clears the
 * field. Two buttons from the player layout switch the volume between 1 and 0, swapping which
 * button is visible on each tap.
 */
package com.rendaro.wingsforlifeworldrun.ui.run.preprun

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.rendaro.wingsforlifeworldrun.R
import android.widget.ImageButton

class PrepRunVideoActivity : ComponentActivity() {
    private var player: ExoPlayer? = null
    /**
     * Captured in onStop and applied in onStart, so a video the user paused stays paused on
     * return.
     */
    private var _wasPlaying: Boolean = false

    /**
     * Hides the window content before finishing so that only the fade_out exit animation is seen;
     * 0 means no enter animation for the screen revealed beneath.
     */
    private fun closeWithFade() {
        window.decorView.isVisible = false
        finish()
        overridePendingTransition(0, R.anim.fade_out)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeWithFade()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is read as a plain string and passed to HlsMediaSource below, so it must point
        // to an HLS stream.
        val videoUri: Uri =
            Uri.parse(intent.extras?.getString("VideoUrlExtra"))
        setContent {
            AndroidView(
                factory = { context ->
                    PlayerView(context).apply {
                        // Built with the application context; because playWhenReady is true,
                        // playback starts as soon as prepare has buffered enough.
                        val exoPlayer = ExoPlayer.Builder(application).build().apply {
                            val dataSourceFactory = DefaultDataSource.Factory(application)
                            val mediaItem = MediaItem.fromUri(videoUri)
                            val mediaSource =
                                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                            setMediaSource(mediaSource)
                            addListener(object : Player.Listener {
                                override fun onPlaybackStateChanged(playbackState: Int) {
                                    super.onPlaybackStateChanged(playbackState)
                                    // Reaching the end of the stream closes the screen
                                    // automatically; other states such as buffering are ignored.
                                    if (playbackState == Player.STATE_ENDED) {
                                        closeWithFade()
                                    }
                                }
                            })
                            prepare()
                            this.playWhenReady = true
                        }
                        player = exoPlayer
                        // Controls are enabled but stay hidden until the user taps the video.
                        useController = true
                        controllerAutoShow = false
                        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                        hideController()

                        val audioOffView = findViewById<ImageButton>(R.id.exo_audio_off)
                        val audioOnView = findViewById<ImageButton>(R.id.exo_audio_on)
                        // Show the button matching the current volume state
                        audioOffView.isVisible = player?.volume == 1.0F
                        audioOnView.isVisible = player?.volume == 0.0F

                        // The mute button only acts when the volume is exactly 1, and then shows
                        // the unmute button in its place.
                        audioOffView.setOnClickListener {
                            audioOffView.isVisible = false
                            if (player?.volume == 1.0F) {
                                player?.volume = 0F
                                audioOnView.isVisible = true
                            }
                        }

                        // Mirrors the mute button and restores full volume 1.
                        audioOnView.setOnClickListener {
                            audioOnView.isVisible = false
                            if (player?.volume == 0.0F) {
                                player?.volume = 1F
                                audioOffView.isVisible = true
                            }
                        }

                        this@PrepRunVideoActivity.player = exoPlayer
                    }
                }, modifier = Modifier.fillMaxSize()
            )
        }
    }

    /**
     * Release frees the player's resources; nulling the field turns any later safe-call on it into
     * a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }

    /**
     * A second prepare is needed because onStop calls stop, which leaves the player idle.
     */
    override fun onStart() {
        super.onStart()
        player?.prepare()
        player?.playWhenReady = _wasPlaying
    }

    override fun onStop() {
        super.onStop()
        // isPlaying is read before stop, because after stop it would always be false.
        _wasPlaying = player?.isPlaying ?: false
        player?.stop()
    }
}
