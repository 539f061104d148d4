/*
 * Plays an HLS video stream full screen, with mute, audio-language and close buttons on the player
 * controls. onCreate builds the ExoPlayer inside the Compose AndroidView factory and stores it in
 * the player field. onStart, onStop and onDestroy resume, stop and release that same instance. A
 * listener reports the stream's audio track groups into Compose state, and AudioSelectionDialog
 * turns a chosen track id into an audio track override.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.video

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.ImageButton
import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.AppTheme
import com.rendaro.wingsforlifeworldrun.view.ui.common.setViewVisible
import java.util.Locale

class VideoPlayerActivity : ComponentActivity() {

  /**
   * Set once the AndroidView factory has run and cleared in onDestroy, so lifecycle calls before
   * the factory or after release are skipped through the null checks.
   */
  var player: ExoPlayer? = null
  /**
   * Written in onStop and read in onStart, so playback resumes only if it was running when the
   * activity stopped.
   */
  var wasPlayingBeforeStop = false

  /**
   * Lists each option as a radio row and marks the one equal to selectedOption. A tap reports the
   * option and then dismisses, so each selection closes the dialog.
   */
  @Composable
  fun AudioSelectionDialog(
    options: List<String>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    onDismiss: () -> Unit
  ) {
    Dialog(onDismissRequest = onDismiss) {
      Surface(
        modifier = Modifier
          .shadow(
            dimensionResource(R.dimen.shadow_size),
            RoundedCornerShape(6.dp),
            false
          )
          // Consumes clicks on the dialog surface without showing a ripple
          .composed {
            clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null,
              enabled = true,
              onClick = { }
            )
          },
        shape = RoundedCornerShape(6.dp)
      ) {
        // Options appear in list order, and a duplicate string gives two rows that are both marked
        // when it is the selected one.
        Column {
          options.forEach { language ->
            DropdownMenuItem(
              onClick = {
                onOptionSelected(language)
                onDismiss()
              }
            ) {
              Row(
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
              ) {
                // onClick is null so the surrounding DropdownMenuItem alone handles the tap for
                // the whole row.
                RadioButton(selected = selectedOption == language, onClick = null)
                Text(
                  language,
                  modifier = Modifier.padding(start = 16.dp),
                  style = MaterialTheme.typography.h6
                )
              }
            }
          }
        }
      }
    }
  }

  /**
   * overridePendingTransition(0, fade_out) sets no enter animation and a fade-out for this
   * activity's exit, and it is called after finish().
   */
  fun dismissAndFinish() {
    window.decorView.setViewVisible(false)
    finish()
    overridePendingTransition(0, R.anim.fade_out)
  }

  @SuppressLint("MissingInflatedId")
  @OptIn(UnstableApi::class)
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Every occurrence of "ios" in the extra is replaced, for example ".../ios/master.m3u8"
    // becomes ".../android/master.m3u8".
    val url = intent.extras?.getString("VideoUrlExtra")?.replace("ios", "android")
    val uri = Uri.parse(url)
    var playerView: PlayerView? = null

    setContent {
      AppTheme {
        // These states are remembered across recompositions, and the factory's listener and the
        // dialog callbacks write them.
        var showDialog by remember { mutableStateOf(false) }
        var selectedAudioIndex by remember { mutableStateOf(-1) }
        var audioOptions by remember { mutableStateOf(emptyList<Tracks.Group>()) }

        AndroidView(
          modifier = Modifier.fillMaxSize(),
          factory = { context ->
            val view = PlayerView(context).apply {
              // The buffering spinner is shown even while playback is paused.
              setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            }

            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
              .setAllowCrossProtocolRedirects(true)

            val mediaSourceFactory = HlsMediaSource.Factory(httpDataSourceFactory)
            val mediaItem = MediaItem.Builder().setUri(uri).build()

            val audioLangListener = PlayerListener(this@VideoPlayerActivity) { tracks: List<Tracks.Group> ->
              audioOptions = tracks.mapIndexed { index, group ->
                if (group.isSelected) {
                  // The index of the last group reported as selected is kept, and it stays -1 if
                  // none is.
                  selectedAudioIndex = index
                }
                group
              }
            }

            val exoPlayer = ExoPlayer.Builder(application).build().apply {
              setMediaSource(mediaSourceFactory.createMediaSource(mediaItem))
              addListener(audioLangListener)
              prepare()
              playWhenReady = true
            }

            view.apply {
              // Inside this apply block, player is the PlayerView's property, so the mute
              // listeners below act on exoPlayer and not on the activity field.
              player = exoPlayer
              useController = true
              // The controller stays hidden until the user taps the view.
              controllerAutoShow = false
              resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
              hideController()

              // Each requireViewById throws if the controller layout lacks that id.
              val exoAudioOff = requireViewById<ImageButton>(R.id.exo_audio_off)
              val exoAudioOn = requireViewById<ImageButton>(R.id.exo_audio_on)
              val exoClose = requireViewById<ImageButton>(R.id.exo_close)
              val exoAudioTrack = requireViewById<ImageButton>(R.id.exo_track_selection_view)


              // ExoPlayer starts at volume 1f, so at first the mute button is visible and the
              // unmute button is not.
              exoAudioOff.setViewVisible(player?.volume == 1f)
              exoAudioOn.setViewVisible(player?.volume == 0f)

              exoAudioOff.setOnClickListener {
                player?.volume = 0f
                exoAudioOff.setViewVisible(false)
                exoAudioOn.setViewVisible(true)
              }

              exoAudioOn.setOnClickListener {
                player?.volume = 1f
                exoAudioOn.setViewVisible(false)
                exoAudioOff.setViewVisible(true)
              }

              exoAudioTrack.setOnClickListener {
                showDialog = true
              }

              exoClose.setOnClickListener {
                // Calls finish() directly, without the fade-out set in dismissAndFinish.
                finish()
              }
            }

            val staticLocale = Locale.getDefault().language

            exoPlayer.trackSelectionParameters =
              exoPlayer.trackSelectionParameters
                .buildUpon()
                .setPreferredAudioLanguage(staticLocale)
                .build()

            player = exoPlayer
            playerView = view
            view
          })

        if (showDialog) {
          // Ids come from each group's first format, and null ids are dropped. With
          // selectedAudioIndex at -1 the placeholder "not_found" is passed, so normally no row is
          // marked.
          AudioSelectionDialog(
            options = audioOptions.mapNotNull { it.mediaTrackGroup.getFormat(0).id },
            selectedOption = audioOptions.getOrNull(selectedAudioIndex)?.mediaTrackGroup?.getFormat(0)?.id
              ?: "not_found",
            onOptionSelected = { id ->
              val selectedIndex = audioOptions.indexOfFirst {
                // The option is matched back by id because mapNotNull can shift positions. With
                // duplicate ids the first group wins, and if nothing matches the index is -1 and
                // nothing changes.
                it.mediaTrackGroup.getFormat(0).id == id
              }

              val selectedAudioTrack = playerView?.player?.trackSelectionParameters
              selectedAudioTrack?.let { parameters ->
                val currentSelectedAudioOption =
                  audioOptions.getOrNull(selectedIndex)?.mediaTrackGroup

                // The override forces track 0 of the chosen group and replaces any earlier audio
                // override, which takes precedence over the preferred-language setting.
                currentSelectedAudioOption?.let { trackGroup ->
                  playerView?.player?.trackSelectionParameters =
                    parameters.buildUpon()
                      .setOverrideForType(
                        TrackSelectionOverride(
                          trackGroup, listOf(0)
                        )
                      )
                      .build()
                  // The index is updated only when an override was applied, so the marked radio
                  // row follows the applied track.
                  selectedAudioIndex = selectedIndex
                }
              }
            },
            onDismiss = { showDialog = false })
        }
      }
    }

    // On API 33 and above, back handling goes through OnBackInvokedDispatcher. Older versions use
    // the AndroidX dispatcher, which runs dismissAndFinish.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      onBackInvokedDispatcher.registerOnBackInvokedCallback(
        OnBackInvokedDispatcher.PRIORITY_DEFAULT,
        BackInvokedListener(this)
      )
    } else {
      onBackPressedDispatcher.addCallback {
        dismissAndFinish()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Nulling after release keeps a later lifecycle call from touching the released player.
    player?.release()
    player = null
  }

  override fun onStart() {
    super.onStart()
    // stop() in onStop drops the loaded media, so prepare() is needed again before playback can
    // continue.
    player?.prepare()
    player?.playWhenReady = wasPlayingBeforeStop
  }

  override fun onStop() {
    super.onStop()
    // isPlaying is read before stop(), because afterwards it would always be false.
    wasPlayingBeforeStop = player?.isPlaying ?: false
    player?.stop()
  }

  companion object
}
