/*
 * Previews a captured photo or video from a file whose path arrives as the intent's data URI, with
 * the MIME type taken from the intent's type. onCreate reads the intent and sets the Compose
 * content. That content embeds either a looping ExoPlayer view or an ImageView, and both are given
 * the same transition name for the shared-element entry. The buttons hand the file to the camera
 * messaging app or to the share task, or copy it into MediaStore on the IO dispatcher and report
 * the result in a snackbar. The player follows onStart and onStop, and finishing the activity
 * deletes the file.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.app.Activity
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.activity.compose.setContent
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.R
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a photo or video captured with a lens and offers sharing it (to the camera messaging app or
 * through the system chooser) and saving it to the gallery.
 */
class PreviewActivity : PreviewActivityBase() {

    @Inject
    lateinit var applicationId: String

    @Inject
    lateinit var crashlytics: FirebaseCrashlytics

    /**
     * Both are set in onCreate before setContent, so every composable and task can read them.
     * mediaFile is the URI's path, so the URI must carry a file path.
     */
    lateinit var mediaUri: Uri
    lateinit var mediaFile: File
    /**
     * Only the exact type "video/mp4" takes the video path. Any other type, or none, is treated as
     * an image.
     */
    var mediaMimeType: String? = null
    var shareMessage: String? = null
    var shareUri: Uri? = null
    /**
     * Set by whichever view factory runs, so for a given media type only one of these two is
     * non-null.
     */
    var imageView: ImageView? = null
    var backgroundView: View? = null
    /**
     * Kept so the lifecycle callbacks can pause, resume and release it. It is null for images and
     * after onDestroy.
     */
    private var player: ExoPlayer? = null

    /** The file handed to the camera messaging app: the captured media itself. */
    val mSnapFile: File
        get() = mediaFile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits for the media to be loaded (GlideLoadListener, LoadErrorFinisher).
        postponeEnterTransition()
        // A missing data URI throws IllegalArgumentException, and so does a URI without a path on
        // the next line. Either way the activity does not start.
        mediaUri = requireNotNull(intent.data) { "PreviewActivity needs the media uri" }
        mediaFile = File(requireNotNull(mediaUri.path))
        mediaMimeType = intent.type
        shareMessage = intent.getStringExtra(EXTRA_SHARE_MESSAGE)
        setContent { PreviewContent() }
    }

    @Composable
    private fun PreviewContent() {
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            if (mediaMimeType == MIME_VIDEO) {
                AndroidView(factory = ::createPlayerView, modifier = Modifier.fillMaxSize())
            } else {
                AndroidView(factory = ::createImageView, modifier = Modifier.fillMaxSize())
            }
            // Back only finishes the activity, so leaving this way also deletes the cached file in
            // onDestroy.
            IconButton(
                onClick = ::finish,
                modifier = Modifier.align(Alignment.TopStart).padding(16.dp),
                content = ComposableSingletonsPreviewActivityKt.backButtonContent,
            )
            Row(
                modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Sends the file to the camera messaging app through a task bound to this
                // activity.
                Button(
                    onClick = { PrepareMediaUriTask(this@PreviewActivity).run() },
                    content = ComposableSingletonsPreviewActivityKt.snapchatButtonContent,
                )
                Button(
                    onClick = {
                        scope.launch {
                            // The copy runs on the IO dispatcher. The snackbar then shows, on the
                            // composition's scope, whichever text saveToGallery returned, success
                            // or error.
                            val message = withContext(Dispatchers.IO) { saveToGallery() }
                            snackbarHostState.showSnackbar(message)
                        }
                    },
                    content = ComposableSingletonsPreviewActivityKt.downloadButtonContent,
                )
                Button(onClick = { ShareMediaTask(this@PreviewActivity).run() }) {
                    ComposableSingletonsPreviewActivityKt.smallIconContent()
                    val label = if (mediaMimeType == MIME_VIDEO) R.string.share_video else R.string.share_image
                    Text(stringResource(label), Modifier.padding(start = 8.dp))
                }
            }
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 96.dp),
                snackbar = ComposableSingletonsPreviewActivityKt.snackbarContent,
            )
        }
    }

    /**
     * Called once, when the view is created. It records the view and posts the loading task, so
     * the image loads only after the view is attached.
     */
    private fun createImageView(context: android.content.Context): ImageView =
        ImageView(context).also {
            it.transitionName = getString(R.string.transition_shared_dummy)
            imageView = it
            it.post(LoadPreviewImageTask(this))
        }

    @OptIn(UnstableApi::class)
    private fun createPlayerView(context: android.content.Context): PlayerView {
        // A progressive source plays the single file. Its load errors are delivered on the main
        // looper to LoadErrorFinisher.
        val source = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
            .createMediaSource(MediaItem.fromUri(mediaUri))
        source.addEventListener(Handler(Looper.getMainLooper()), LoadErrorFinisher(source, this))
        val exoPlayer = ExoPlayer.Builder(context).build().apply {
            addListener(PreviewBackgroundReset(this@PreviewActivity))
            setMediaSource(source)
            // REPEAT_MODE_ONE loops the clip, and playWhenReady makes it start as soon as prepare
            // has readied it.
            repeatMode = ExoPlayer.REPEAT_MODE_ONE
            playWhenReady = true
            prepare()
        }
        player = exoPlayer
        return PlayerView(context).also {
            it.transitionName = getString(R.string.transition_shared_dummy)
            it.useController = false
            it.player = exoPlayer
            // For video, backgroundView is the player view itself.
            backgroundView = it
        }
    }

    /** Copies the media into the shared gallery; answers the message to show. */
    private fun saveToGallery(): String = try {
        // The MediaStore collection follows the same type test as the preview, so anything that is
        // not "video/mp4" is saved as an image.
        val collection = if (mediaMimeType == MIME_VIDEO) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // Only a display name and a MIME type are given, with no relative path, so the item goes
        // where MediaStore places that collection by default.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, mediaFile.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mediaMimeType)
        }
        // A null from insert or from openOutputStream is turned into an IOException, so the single
        // catch below handles both cases.
        val target = contentResolver.insert(collection, values)
            ?: throw IOException("The gallery refused $mediaFile")
        (contentResolver.openOutputStream(target) ?: throw IOException("No stream for $target")).use { out ->
            mediaFile.inputStream().use { it.copyTo(out) }
        }
        getString(R.string.camerakit_image_saved)
    } catch (e: IOException) {
        crashlytics.recordException(e)
        getString(R.string.camera_kit_error)
    }

    /**
     * onStop pauses and onStart resumes, so a video does not keep playing while the activity is
     * hidden. Both calls do nothing for images.
     */
    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    override fun onStart() {
        super.onStart()
        player?.play()
    }

    override fun onDestroy() {
        // The player is released and cleared before super.onDestroy, so no later callback can
        // reach a released player.
        player?.release()
        player = null
        // The capture lives in the cache only while it is previewed.
        if (isFinishing && ::mediaFile.isInitialized) {
            DeleteMediaFileTask(this).run()
        }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_SHARE_MESSAGE = "share_message"
        private const val MIME_VIDEO = "video/mp4"

        /** Opens the preview of [file] with a shared-element transition from [sharedView]. */
        fun start(activity: Activity, sharedView: View, file: File, mimeType: String, shareMessage: String?) {
            // Posting defers opening the preview until the shared view's queued work has run.
            sharedView.post(StartPreviewTransition(activity, sharedView, file, mimeType, shareMessage))
        }
    }
}
