/*
 * Plays a run's audio cues through ExoPlayer, turning each AudioTrigger into a concatenated media
 * source built from local files where they exist and network streams otherwise. handleTrigger
 * sends "fanCheering" triggers through a timed queue, which uses pendingTriggers, firedTriggerIds
 * and a coroutine that steps every five minutes, and sends all other triggers straight to
 * fireTrigger. fireTrigger creates the player when needed, tags each item with CustomMetadata,
 * trims items when relativeTimeInSeconds is negative, inserts the result into the shared
 * mediaSource by priority, and then requests audio focus. Listener callbacks skip expired or
 * disabled-layer items, release the player on idle or ended, and mute or unmute on focus changes.
 * The owner's lifecycle, registered in init, creates the player on start and releases it on stop.
 */
package com.rendaro.wingsforlifeworldrun.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioTrigger
import java.io.File
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.getAudioDirectory
import timber.log.Timber

/**
 * Serves as its own player listener and lifecycle observer. onPlayingChanged receives true
 * whenever playback starts, and false on release or on some stops.
 */
internal class AudioEngine(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val onPlayingChanged: ((Boolean) -> Unit)?,
) : Player.Listener, DefaultLifecycleObserver {
    /**
     * fireTrigger picks one factory per file: the file factory when the file exists in the audio
     * directory, and the HTTP factory otherwise.
     */
    private val fileDataSourceFactory = ProgressiveMediaSource.Factory { FileDataSource() }
    private val networkDataSourceFactory = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())

    /**
     * player and mediaSource are created lazily and set back to null together in releasePlayer. A
     * null mediaSource tells fireTrigger to start a fresh source instead of inserting into one.
     */
    private var player: ExoPlayer? = null
    private var mediaSource: ConcatenatingMediaSource? = null
    /**
     * Supplies ids for triggers that have none, so that all files of such a trigger share one
     * generated id such as "0" or "1".
     */
    private var triggerCounter = 0

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Requests transient exclusive focus and allows a delayed gain, so requestAudioFocus can
     * return DELAYED. The same request object is passed again when focus is abandoned.
     */
    private val audioFocusRequest =
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE).run {
            setAudioAttributes(
                AudioAttributes.Builder().run {
                    setUsage(AudioAttributes.USAGE_MEDIA)
                    setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    build()
                }
            )
            setAcceptsDelayedFocusGain(true)
            // Later focus changes, including the delayed grant, arrive here.
            setOnAudioFocusChangeListener(::afChangeListener)
            build()
        }

    /**
     * Non-null only while playback is muted; it holds the volume to restore.
     */
    private var volumeBeforeMute: Float? = null

    /**
     * While this is false, onMediaItemTransition skips items with layer 2 or above.
     */
    private var higherLayersEnabled: Boolean = false

    /**
     * Registered on the process lifecycle only between the owner's onStart and onStop. When the
     * app returns to the foreground with a saved volume and the player at volume 0, it asks for
     * focus again and restores the volume only if focus is granted.
     */
    private val appLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            val exoPlayer = player
            if (exoPlayer?.F() == true &&
                volumeBeforeMute != null &&
                player?.volume == 0f
            ) { // we're already playing, but currently muted
                if (audioManager.requestAudioFocus(audioFocusRequest) ==
                    AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                ) {
                    // focus granted again: restore the volume
                    unmutePlayback2()
                }
            }
        }
    }

    /**
     * Chooses the audio directory in which fireTrigger looks for local files.
     */
    var runType: RunType = RunType.PrepRun

    /**
     * Registering here means the owner's onStart and onStop drive the creation and release of the
     * player.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /** If a file is downloaded and ready to play, plays the local file
     * Otherwise streams from network. */
    fun handleTrigger(trigger: AudioTrigger) {
        // Only "fanCheering" triggers are paced. All other triggers play at once and rely on
        // priority insertion in fireTrigger.
        if (trigger.trigger == "fanCheering") {
            // While a queue coroutine runs, a new fanCheering trigger is only added to
            // pendingTriggers. Equal triggers and already fired ids are skipped, and a trigger
            // with a null id is added unless an equal one is already queued.
            if (fanCheeringQueueRunning) {
                // queue something instead
                if (!pendingTriggers.contains(trigger)) {
                    trigger.id?.let {
                        if (!firedTriggerIds.contains(it)) {
                            pendingTriggers.add(trigger)
                        }
                    } ?: run {
                        pendingTriggers.add(trigger)
                    }
                }
                return
            } else {
                // there is some time remaining go ahead and queue this trigger
                trigger.id?.let {
                    // Only a trigger with an id that has not yet fired starts a queue; a fresh
                    // trigger with a null id is dropped here.
                    if (!firedTriggerIds.contains(it)) {
                        fanCheeringQueueRunning = true

                        // With relativeTimeInSeconds at 600 the trigger fires at once (600 > 300),
                        // and at 200 it is queued. When the value is null, the trigger is neither
                        // fired nor queued.
                        relativeTimeInSeconds?.let { relativeTimeInSeconds ->
                            if (relativeTimeInSeconds > minRelativeTimeSeconds) {
                                // time has not yet run out, play immediately
                                firedTriggerIds.add(it)
                                fireTrigger(trigger)
                            } else {
                                // queue it up
                                pendingTriggers.add(trigger)
                            }
                        }

                        // The coroutine runs in the owner's lifecycleScope. It waits five minutes
                        // and then looks at the head of the queue every five minutes. The head is
                        // fired and removed only when more than 300 seconds of relative time
                        // remain; otherwise it stays at the head and is tried again after the next
                        // delay.
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            delay(queueDelayMillis) // seed with delay for initial after fan cheering ends
                            while (pendingTriggers.isNotEmpty()) {
                                val next = pendingTriggers.firstOrNull()
                                next?.let {
                                    relativeTimeInSeconds?.let { relativeTimeInSeconds ->
                                        if (relativeTimeInSeconds > minRelativeTimeSeconds) {
                                            next.id?.let { id -> firedTriggerIds.add(id) }
                                            withContext(Dispatchers.Main) {
                                                // fire on main thread
                                                fireTrigger(next)
                                            }
                                            pendingTriggers.remove(next)
                                        }
                                    }
                                }
                                delay(queueDelayMillis)
                            }
                            // Resetting the flag lets the next fanCheering trigger start a new
                            // queue.
                            fanCheeringQueueRunning = false
                            Timber.d("Done timing fan cheering")
                        }
                    }
                }
            }
        } else {
            fireTrigger(trigger)
        }
    }

    /**
     * A linked set keeps insertion order, so firstOrNull returns the oldest queued trigger, and
     * equal triggers are stored only once.
     */
    private var pendingTriggers = linkedSetOf<AudioTrigger>()
    /**
     * Ids of fanCheering triggers already played, so that the same id is never fired or queued
     * again.
     */
    private var firedTriggerIds = mutableSetOf<String>()
    /**
     * Set from outside. When it is negative, fireTrigger clips files that are not marked
     * playsInFull.
     */
    internal var relativeTimeInSeconds: Long? = null
    private var fanCheeringQueueRunning: Boolean = false
    /**
     * Both values are five minutes: 300000 ms between queue steps, and a 300 s threshold for
     * firing.
     */
    private val queueDelayMillis = TimeUnit.MINUTES.toMillis(5L)
    private val minRelativeTimeSeconds = TimeUnit.MINUTES.toSeconds(5L)

    /**
     * Empties the fanCheering queue and releases the player, which also drops mediaSource.
     * firedTriggerIds is kept, so fired ids still will not replay.
     */
    fun clearPendingTriggers() {
        pendingTriggers.clear()
        releasePlayer()
    }

    /**
     * Builds the player only once, until releasePlayer sets it to null. Registering this object as
     * listener routes state, transition and error callbacks here.
     */
    private fun initializePlayer2() {
        Timber.d("initializePlayer()")
        if (player == null) {
            player = ExoPlayer
                .Builder(context)
                .build()
                .also {
                    it.M(2)
                }
            player?.addListener(this)
            player?.addAnalyticsListener(EventLogger(null))
        }
    }

    private fun mutePlayback2() {
        Timber.d("mutePlayback()")
        // The elvis keeps the first saved volume, so a second mute in a row does not save 0.
        volumeBeforeMute = volumeBeforeMute ?: player?.volume
        player?.volume = 0f
    }

    private fun unmutePlayback2() {
        Timber.d("unmutePlayback() back to $volumeBeforeMute")
        // Acts only when a volume was saved, so a focus gain without an earlier mute leaves the
        // volume alone.
        volumeBeforeMute?.let {
            player?.volume = it
            volumeBeforeMute = null
        }
    }

    private fun afChangeListener(focusChange: Int) {
        // Only full gain and transient loss are handled; any other focus change leaves the volume
        // as it is.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                unmutePlayback2()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                mutePlayback2()
            }
        }
    }

    /**
     * Called on idle or ended state, on onStop and from clearPendingTriggers. Clearing both fields
     * makes the next fireTrigger build a fresh player and source.
     */
    private fun releasePlayer() {
        Timber.d("releasing player")
        audioManager.abandonAudioFocusRequest(audioFocusRequest)
        player?.a()
        player = null
        mediaSource = null
        onPlayingChanged?.invoke(false)
    }

    /**
     * Called from onMediaItemTransition to skip the item that just became current.
     */
    private fun stopPlayback() {
        player?.let { player ->
            // no further item: stop, otherwise move on to the next one
            if (player.H() == -1) {
                player.stop()
                player.m()
            } else {
                player.V()
            }
        }
    }

    /**
     * true is always forwarded. false is forwarded only when D() is none of the three listed
     * values, so some stops are not reported.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            onPlayingChanged?.invoke(isPlaying)
        } else {
            val exoPlayer = player
            if (exoPlayer?.D() != 6 &&
                exoPlayer?.D() != 10 &&
                exoPlayer?.D() != 3
            ) {
                onPlayingChanged?.invoke(isPlaying)
            }
        }
    }

    /**
     * Because releasePlayer clears mediaSource, the first trigger after playback ends starts a new
     * concatenation.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        // idle or ended: release the player
        if (playbackState == Player.STATE_IDLE ||
            playbackState == Player.STATE_ENDED
        ) {
            Timber.d("Playback state changed to: $playbackState")
            releasePlayer()
        }
    }

    /**
     * Checks each item as it becomes current. Items without a CustomMetadata tag always play. For
     * example, a layer 1 item plays, while a layer 2 item is skipped while higher layers are
     * disabled.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val customMetadata = (mediaItem?.localConfiguration?.tag as? CustomMetadata)

        val expiresAt = customMetadata?.expiresAt
        val layer = customMetadata?.layer
        when {
            expiresAt != null && Instant.now().isAfter(expiresAt) -> {
                stopPlayback()
                Timber.d(
                    "skipped ${mediaItem?.localConfiguration?.uri.toString()} " +
                        "because expired at $expiresAt"
                )
            }
            layer != null && layer >= 2 && !higherLayersEnabled -> {
                stopPlayback()
                Timber.d("skipped because layer $layer is not enabled")
            }
            else -> { }
        }
    }

    /**
     * Handle an error event.
     * @param error The error.
     */
    override fun onPlayerError(error: PlaybackException) {
        Timber.e(error)
    }

    private fun fireTrigger(trigger: AudioTrigger) {
        Timber.d("Firing trigger: $trigger")
        initializePlayer2()
        // Each file's expiry starts at now plus expiresAfterSeconds and moves forward by the
        // length of the files before it. With 30 s and durations of 10 and 20, file 0 expires at
        // now+30 and file 1 at now+40.
        var timeToQueueInSec = Instant.now().plusSeconds(trigger.expiresAfterSeconds)
        // All files of one trigger share this triggerId, which the insertion loop compares with
        // the current item's id.
        val triggerId = trigger.id ?: (triggerCounter++).toString()
        val mediaSourceItems = trigger.files.mapIndexed { i, file ->
            val cacheDir = getAudioDirectory(context, runType)
            // The path comes from joinPathSegments under the run type's audio directory, and the
            // exists check decides between local and network.
            val localFile = File(cacheDir, file.joinPathSegments()).takeIf { it.exists() }
            val (dataSourceFactory, uri) = localFile?.let {
                (fileDataSourceFactory to it.toUri())
            } ?: (networkDataSourceFactory to file.fileUrl.toUri())

            val mediaFactory =
                dataSourceFactory
                    .createMediaSource(newMediaItemBuilder(uri, timeToQueueInSec, trigger.priority, trigger.layer, triggerId))

            val relativeTime = relativeTimeInSeconds
            if (!file.playsInFull &&
                relativeTime != null &&
                relativeTime < 0L
            ) {
                // if time has run out, determine how much should be trimmed off this one
                val timeToPlayInSeconds = abs(relativeTime) +
                    file.offsetSeconds +
                    trigger.files.filterIndexed { fileI, otherFile ->
                        fileI > i || otherFile.playsInFull
                    }.sumOf { it.offsetSeconds - it.durationSeconds }
                if (timeToPlayInSeconds <= 0L) {
                    // everything finishes - skip for this one as well
                    Timber.d("timeToPlayInSec: $timeToPlayInSeconds for $file")
                    return@mapIndexed null
                }
                val trimmedDuration = file.durationSeconds - timeToPlayInSeconds
                // A 40 s file with 15 s to play gives 25, so the clip starts at 25 s and plays the
                // last 15 s. If the result is 0 or less, the file plays unclipped.
                if (trimmedDuration > 0L) {
                    // A clipped file moves the next file's expiry forward by the seconds it plays,
                    // not by its full duration.
                    timeToQueueInSec = timeToQueueInSec.plusSeconds(timeToPlayInSeconds)
                    Timber.d(
                        "Clipping $file to $trimmedDuration for $timeToPlayInSeconds " +
                            "given relativeTimeToRunInSeconds: $relativeTime"
                    )
                    // skips the start of the file so that it ends in time
                    return@mapIndexed ClippingMediaSource(
                        mediaFactory,
                        MICROSECONDS_IN_SECONDS * trimmedDuration,
                        C.TIME_END_OF_SOURCE
                    )
                }
            }
            timeToQueueInSec = timeToQueueInSec.plusSeconds(file.durationSeconds.toLong())
            mediaFactory
        }
        // Removes dropped files; if every file was dropped, the concatenation is empty.
        mediaSourceItems
            .filterNotNull()
            .toTypedArray()
            .let {
                ConcatenatingMediaSource(*it)
            }.also { source ->
                if (mediaSource == null) {
                    mediaSource = source
                    player?.b(source)
                } else {
                    // insert before a queued item with a higher priority value that is not playing
                    player?.let { player ->
                        var timelineWindowIndex =
                            mediaSource?.initialTimeline?.b(false) ?: C.INDEX_UNSET
                        while (
                            timelineWindowIndex != C.INDEX_UNSET
                        ) {
                            val window = mediaSource?.initialTimeline?.getWindow(timelineWindowIndex, Timeline.Window())
                            val currentTag =
                                player.currentMediaItem?.localConfiguration?.tag as? CustomMetadata
                            val existingTag =
                                window?.mediaItem?.localConfiguration?.tag as? CustomMetadata
                            val newTag = window?.let {
                                // An empty new source yields no tag, so it is never inserted early
                                // and falls through to the append.
                                source.takeIf { it.size > 0 }?.getMediaSource(0)?.mediaItem?.localConfiguration?.tag as? CustomMetadata
                            }
                            if (
                                existingTag != null &&
                                newTag != null &&
                                existingTag.priority > newTag.priority &&
                                (timelineWindowIndex != player.J()) && // leave the current item alone
                                currentTag?.triggerId != existingTag.triggerId
                            ) {
                                mediaSource?.addMediaSources(timelineWindowIndex, listOf(source))
                                // Leaves the player block so that the append below is skipped.
                                return@let
                            }
                            timelineWindowIndex =
                                mediaSource?.initialTimeline?.f(timelineWindowIndex, 0, false)
                                    ?: C.INDEX_UNSET
                        }
                        // When no item qualifies, the new source is appended after all existing
                        // items.
                        mediaSource?.let {
                            it.addMediaSources(it.size, listOf(source))
                        }
                    }
                }
            }

        // Collects the URIs of all windows in timeline order, only for the debug log.
        val timeline = mediaSource?.initialTimeline
        val list = mutableListOf<String>()
        var timelineWindowIndex =
            timeline?.b(
                false
            ) ?: C.INDEX_UNSET
        while (
            timelineWindowIndex != C.INDEX_UNSET
        ) {
            timeline?.getWindow(timelineWindowIndex, Timeline.Window())?.mediaItem?.localConfiguration?.uri.toString()?.let {
                list.add(it)
            }
            timelineWindowIndex =
                timeline?.f(timelineWindowIndex, 0, false) ?: C.INDEX_UNSET
        }
        val string = "Updated timeline: ${list.joinToString()}"
        Timber.d(string)

        player?.apply {
            e()
            z(false)
        }

        // FAILED leaves the items queued but not started. DELAYED starts playback muted, and the
        // later AUDIOFOCUS_GAIN in afChangeListener restores the volume.
        when (audioManager.requestAudioFocus(audioFocusRequest)) {
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                // nothing for now
            }
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                Timber.d("playbackNow()")
                player?.h()
            }
            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                mutePlayback2() // play muted for the START listener
                Timber.d("playbackNow()")
                player?.h()
            }
        }
    }

    /**
     * Creates the player and starts watching the process lifecycle; onStop undoes both and
     * releases the player, which drops all queued items.
     */
    override fun onStart(owner: LifecycleOwner) {
        Timber.d("Lifecycle.Event.ON_START")
        initializePlayer2()
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("Lifecycle.Event.ON_STOP")
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        releasePlayer()
    }

    /**
     * The tag is how the listener callbacks read expiry, priority, layer and triggerId back from
     * localConfiguration.tag.
     */
    private fun newMediaItemBuilder(
        uri: Uri,
        expiresAt: Instant,
        priority: Int,
        layer: Int,
        triggerId: String
    ): MediaItem =
        MediaItem
            .Builder()
            .setUri(uri)
            .setTag(
                CustomMetadata(
                    expiresAt,
                    priority,
                    layer,
                    triggerId,
                )
            )
            .build()

    /**
     * Lower priority values are placed ahead of higher ones, and triggerId groups the items of one
     * trigger.
     */
    data class CustomMetadata(
        val expiresAt: Instant,
        val priority: Int,
        val layer: Int,
        val triggerId: String,
    )

    companion object {
        // ClippingMediaSource takes its positions in microseconds, so seconds are multiplied by
        // this value.
        private const val MICROSECONDS_IN_SECONDS = 1_000_000
    }
}
