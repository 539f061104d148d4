/*
 * Plays audio triggers through a single ExoPlayer whose queue is a ConcatenatingMediaSource,
 * creating the player lazily and releasing it when playback goes idle or ends or the owning
 * lifecycle stops. handleTrigger is the entry point: triggers named fanCheering are gated by
 * relativeTime and a set of already fired ids, so they either fire now or wait in pendingTriggers
 * for a coroutine that drains one every five minutes, while any other trigger fires at once.
 * Firing builds one media source per audio file, tags each with CustomMetadata and splices the
 * group into the queue by priority before requesting transient exclusive audio focus. Focus
 * changes and the app returning to the foreground mute or restore the volume through savedVolume,
 * and item transitions skip items that have expired or whose layer is disabled.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioAttributes.CONTENT_TYPE_SPEECH
import android.media.AudioAttributes.USAGE_MEDIA
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
import android.media.AudioManager.AUDIOFOCUS_REQUEST_DELAYED
import android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Player.REPEAT_MODE_OFF
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.rendaro.wingsforlifeworldrun.domain.repository.NetworkTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.usecase.audio.AudioFolders
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import java.io.File
import java.time.Instant
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.abs
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Registers itself on lifecycleOwner at construction, and as the player's listener whenever a
 * player is built; isPlayingCallback receives playing changes and false on every release.
 */
class AudioEngine(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val networkTimeRepository: NetworkTimeRepository,
    private val isPlayingCallback: ((Boolean) -> Unit)?,
) : Player.Listener, DefaultLifecycleObserver {

    /**
     * Supplies ids for triggers without fileTriggerId and is incremented on each use, so the first
     * such trigger gets "0" and the next "1".
     */
    private var triggerIdCounter = 0
    private var player: ExoPlayer? = null
    /**
     * Volume held while muted; null means not muted. Only the first mute stores it, so a second
     * mute keeps the original level rather than 0.
     */
    private var savedVolume: Float? = null
    /**
     * The queue currently set on the player; null after a release, which makes the next enqueue
     * set a new source instead of inserting into this one.
     */
    private var concatenatedSource: ConcatenatingMediaSource? = null
    /**
     * Seconds relative to the run, set from outside; fanCheering triggers fire only when it
     * exceeds triggerThresholdSeconds (300), and a negative value makes enqueueTrigger clip
     * non-ramping files.
     */
    var relativeTime: Long? = null
    /**
     * True from the first scheduled fanCheering trigger until the drain coroutine finishes; while
     * true, further fanCheering triggers are only queued.
     */
    private var fanCheeringActive: Boolean = false

    /**
     * Local files are read through a new FileDataSource per request, remote files through the HTTP
     * factory.
     */
    private val fileMediaFactory =
        ProgressiveMediaSource.Factory(DataSource.Factory { createFileDataSource() })
    private val networkMediaFactory = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())
    /**
     * When false, items tagged with layer 2 or higher are skipped on transition.
     */
    var higherLayersEnabled = true

    var runType = RunType.PrepRun

    /**
     * Concurrent sets because the drain coroutine reads and edits them on Dispatchers.Default;
     * duplicate checks on pendingTriggers rely on AudioTrigger equality.
     */
    private val pendingTriggers: MutableSet<AudioTrigger> = CopyOnWriteArraySet()
    private val firedTriggerIds: MutableSet<String> = CopyOnWriteArraySet()
    /**
     * Both are five minutes: 300000 ms between drained fan cheering triggers, and 300 s as the
     * relativeTime threshold.
     */
    private val queueDrainDelayMs = 5.minutes.inWholeMilliseconds
    private val triggerThresholdSeconds = 5.minutes.inWholeSeconds

    /**
     * Registered on the process lifecycle only between this engine's onStart and onStop. When the
     * app comes to the foreground while playback wants to play but is muted, it asks for focus
     * again and restores the volume if granted.
     */
    private val appLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (player?.playWhenReady == true && savedVolume != null) {
                if (player?.volume == 0f && audioManager.requestAudioFocus(audioFocusRequest) == AUDIOFOCUS_REQUEST_GRANTED) {
                    unmutePlayback()
                }
            }
        }
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Accepting delayed gain means requestAudioFocus can return DELAYED, after which the later
     * GAIN callback unmutes playback.
     */
    @SuppressLint("InlinedApi")
    private val audioFocusRequest = AudioFocusRequest.Builder(AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
        .setAudioAttributes(
            AudioAttributes
                .Builder()
                .setUsage(USAGE_MEDIA)
                .setContentType(CONTENT_TYPE_SPEECH)
                .build(),
        )
        .setAcceptsDelayedFocusGain(true)
        .setOnAudioFocusChangeListener { focusChange -> handleAudioFocusChange(focusChange) }
        .build()


    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Every loss kind, including duckable ones, mutes rather than pauses, so the queue keeps
     * advancing silently; muting only happens while the player wants to play.
     */
    private fun handleAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AUDIOFOCUS_GAIN -> {
                unmutePlayback()
            }

            AUDIOFOCUS_LOSS, AUDIOFOCUS_LOSS_TRANSIENT, AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                player?.takeIf { it.playWhenReady }?.let { mutePlayback() }
            }
        }
    }

    private fun mutePlayback() {
        Timber.a("mutePlayback()")
        if (savedVolume == null) savedVolume = player?.volume
        player?.let { it.volume = 0f }
    }

    /**
     * Triggers without an id are dropped and already fired ids ignored. Above the threshold the id
     * is marked fired and the trigger plays at once, otherwise it waits in pendingTriggers; for
     * any new id a drain coroutine is started.
     */
    private fun scheduleTrigger(trigger: AudioTrigger) {
        val id = trigger.fileTriggerId ?: return
        if (firedTriggerIds.contains(id)) return
        fanCheeringActive = true
        relativeTime?.let {
            if (it > triggerThresholdSeconds) {
                firedTriggerIds.add(id)
                fireTrigger(trigger)

            } else {
                pendingTriggers.add(trigger)
            }
        }
        initFanCheeringQueue()
    }

    /**
     * Creates the player first, since enqueueTrigger attaches the first source through the player.
     */
    private fun fireTrigger(trigger: AudioTrigger) {
        Timber.a("Firing trigger: $trigger")
        initializePlayer()
        enqueueTrigger(trigger)
        startPlaybackWithFocus()
    }

    private fun playNow() {
        Timber.a("playbackNow()")
        player?.play()
    }

    /**
     * Walks the source's windows in order without repeat or shuffle and joins each item's URI;
     * returns an empty string when nothing is queued.
     */
    fun describeTimeline(): String {
        val timeline = concatenatedSource?.initialTimeline
        val records = mutableListOf<String?>()
        var idx = timeline?.getFirstWindowIndex(false) ?: C.INDEX_UNSET
        while (idx != C.INDEX_UNSET) {
            val window = timeline?.getWindow(idx, Timeline.Window())
            if (window != null) {
                records += "${window.mediaItem.localConfiguration?.uri}"
            }
            idx = timeline?.getNextWindowIndex(idx, REPEAT_MODE_OFF, false) ?: C.INDEX_UNSET
        }
        return records.joinToString()
    }

    /**
     * Abandons focus and drops both player and queue, so the next fire builds a fresh player and
     * sets a new source rather than inserting.
     */
    private fun releasePlayer() {
        Timber.a("releasing player")
        audioManager.abandonAudioFocusRequest(audioFocusRequest)
        player?.release()
        player = null
        concatenatedSource = null
        isPlayingCallback?.invoke(false)
    }

    /**
     * Prepares before asking for focus. GRANTED plays at the current volume; DELAYED starts
     * playing muted until the GAIN callback; any other result leaves play uncalled.
     */
    private fun startPlaybackWithFocus() {
        player?.prepare()
        player?.D(false)
        val focusRequestResult = audioManager.requestAudioFocus(audioFocusRequest)

        when (focusRequestResult) {
            AUDIOFOCUS_REQUEST_GRANTED -> {
                playNow()
            }

            AUDIOFOCUS_REQUEST_DELAYED -> {
                mutePlayback()
                playNow()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Timber.c(error)
    }

    /**
     * Advances to the next item if there is one, otherwise stops the player, which goes idle and
     * is then released.
     */
    private fun skipExpiredItem() {
        if (player?.hasNextMediaItem() != true) {
            player?.stop()
            player?.o()
        } else {
            player?.seekToNextMediaItem()
        }
    }

    /**
     * Does nothing unless a volume was saved, so a GAIN without a prior mute leaves the volume
     * unchanged; clearing savedVolume lets the next mute store a fresh level.
     */
    private fun unmutePlayback() {
        Timber.a("unmutePlayback() back to $savedVolume")
        savedVolume?.let { saved ->
            player?.volume = saved
            savedVolume = null
        }
    }

    /**
     * Releasing on idle or ended keeps the player alive only while something is queued.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
            Timber.a("Playback state changed to: $playbackState")
            releasePlayer()
        }
    }

    /**
     * Expired items are checked first: expiresAt is the item's planned start, so a trigger with
     * timing 10 s whose first file lasts 30 s gives its second item expiresAt now+40 s, skipped if
     * reached later. Then items of layer 2 or above are skipped when higher layers are disabled;
     * items without CustomMetadata are never skipped.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        val expiresAt = (mediaItem?.localConfiguration?.tag as? CustomMetadata)?.expiresAt
        val layer = (mediaItem?.localConfiguration?.tag as? CustomMetadata)?.layer

        if (expiresAt != null && networkTimeRepository.instant.isAfter(expiresAt)) {
            skipExpiredItem()
            Timber.a("skipped ${mediaItem?.localConfiguration?.uri} because expired at $expiresAt")
        } else if (layer != null && layer >= 2 && !higherLayersEnabled) {
            skipExpiredItem()
            Timber.a("skipped because layer $layer is not enabled")
        }
    }

    /**
     * Builds the player up front and starts watching the app foreground; onStop undoes both.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Timber.a("Lifecycle.Event.ON_START")
        initializePlayer()
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Timber.a("Lifecycle.Event.ON_STOP")
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        releasePlayer()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

        if (isPlaying) {
            isPlayingCallback?.invoke(isPlaying)
        } else if (player?.J() != 6 && player?.J() != 10 && player?.J() != 3) {
            isPlayingCallback?.invoke(isPlaying)
        }
    }

    /**
     * Non-fanCheering triggers play at once. While a fan cheering run is active, a fanCheering
     * trigger is only added to pendingTriggers if not already there and its id has not fired;
     * triggers without an id are added as well.
     */
    fun handleTrigger(t: AudioTrigger) {
        if (t.fileTriggerName == "fanCheering") {
            if (fanCheeringActive) {
                if (!pendingTriggers.contains(t)) {
                    val id = t.fileTriggerId
                    if (id != null) {
                        if (!firedTriggerIds.contains(id)) {
                            pendingTriggers.add(t)
                        }
                    } else {
                        pendingTriggers.add(t)
                    }
                }
                return
            }
            scheduleTrigger(t)
        } else {
            fireTrigger(t)
        }
    }

    /**
     * Fired ids and fanCheeringActive are kept, so already fired triggers stay suppressed after a
     * reset.
     */
    fun reset() {
        pendingTriggers.clear()
        releasePlayer()
    }

    /**
     * Tag carried by every queued item: expiresAt is the planned start, priority orders insertion,
     * layer gates skipping, triggerId groups the items of one trigger.
     */
    data class CustomMetadata(
        val expiresAt: Instant,
        val priority: Int,
        val layer: Int,
        val triggerId: String,
    )

    /**
     * startTime begins at network time plus fileTriggerTiming and advances by each file's played
     * length, so each item's expiresAt is the moment it should start.
     */
    private fun enqueueTrigger(trigger: AudioTrigger) {
        var startTime = networkTimeRepository.instant.plusSeconds(trigger.fileTriggerTiming)

        val triggerId = trigger.fileTriggerId.takeIf { it != null } ?: (triggerIdCounter++).toString()

        val sources = trigger.contents.mapIndexed { index, audioFile ->
            // Prefer the downloaded file, otherwise stream it from its remote location
            val localFile = File(AudioFolders.audioDirectory(runType, context), audioFile.fileName)
                .takeIf { it.exists() }
            val (factory, uri) = localFile?.let { fileMediaFactory to Uri.fromFile(it) }
                ?: (networkMediaFactory to Uri.parse(audioFile.url))

            val finalSource = factory.createMediaSource(
                MediaItem.Builder()
                    .setUri(uri)
                    .setTag(CustomMetadata(startTime, trigger.priority, trigger.layer, triggerId))
                    .build()
            )

            // Files play whole when they ramp, when relativeTime is unknown or when it is not
            // negative; otherwise the run starts in |relativeTime| seconds and the file may be
            // cut.
            val rampAudio = relativeTime
            if (audioFile.rampAudio || rampAudio == null || rampAudio >= 0) {
                startTime = startTime.plusSeconds(audioFile.duration.toLong())
                finalSource
            } else {
                // Sums |relativeTime|, this file's offset and (offset - duration) of later or
                // ramping files. Example: relativeTime -20, offset 0, no such files gives 20.
                val timeToPlayInSec = abs(rampAudio)
                    .plus(audioFile.offset)
                    .plus(trigger.contents.filterIndexed { idx, audio -> idx > index || audio.rampAudio }
                        .sumOf { it.offset - it.duration })

                // Nothing of this file fits, so it is dropped from the group and startTime is not
                // advanced.
                if (timeToPlayInSec <= 0) {
                    Timber.a("timeToPlayInSec: $timeToPlayInSec for ${audioFile}")
                    null
                } else {
                    val remainingClippedDuration = audioFile.duration - timeToPlayInSec
                    // For a 30 s file and 20 s to play, remainingClippedDuration is 10, so
                    // playback starts 10 s in (times 1,000,000 for microseconds) and only the last
                    // 20 s play; otherwise the whole file plays.
                    if (remainingClippedDuration > 0) {
                        startTime = startTime.plusSeconds(timeToPlayInSec)
                        Timber.a("Clipping $audioFile to $remainingClippedDuration for $timeToPlayInSec given relativeTimeToRunInSeconds: $rampAudio")
                        ClippingMediaSource(finalSource, remainingClippedDuration * 1_000_000, C.TIME_END_OF_SOURCE)
                    } else {
                        startTime = startTime.plusSeconds(audioFile.duration.toLong())
                        finalSource
                    }
                }
            }
        }.filterNotNull().toTypedArray()


        /**
         * All files of one trigger form one nested source, so they move together in the queue.
         */
        val source = ConcatenatingMediaSource(*sources)

        /**
         * The first trigger after a release becomes the player's whole queue.
         */
        if (concatenatedSource == null) {
            concatenatedSource = source
            player?.setMediaSource(source)
        } else {
            if (player != null) {
                val timeline = concatenatedSource?.initialTimeline
                var idx = timeline?.getFirstWindowIndex(false) ?: C.INDEX_UNSET
                var inserted = false

                // Lower priority values come first. Example: queued priorities 1 (playing), 1, 3
                // and a new trigger of priority 2 are inserted before the 3; with no qualifying
                // item the group is appended.
                while (idx != C.INDEX_UNSET) {
                    val currWindow = concatenatedSource?.initialTimeline?.getWindow(idx, Timeline.Window())
                    val currMetaData = player?.currentMediaItem?.localConfiguration?.tag as? CustomMetadata

                    if (currWindow != null) {
                        val meta = currWindow.mediaItem.localConfiguration?.tag as? CustomMetadata
                        val newWindowMeta = sources.firstOrNull()?.mediaItem?.localConfiguration?.tag as? CustomMetadata

                        // Put the new trigger in front of the first queued item with a greater priority value
                        // that is neither the current item nor part of the currently playing trigger
                        if (meta != null && newWindowMeta != null && meta.priority > newWindowMeta.priority && idx != player?.currentWindowIndex && currMetaData?.triggerId != meta.triggerId) {
                            concatenatedSource?.addMediaSource(idx, source)
                            inserted = true
                            break
                        }
                    }

                    idx = concatenatedSource?.initialTimeline?.getNextWindowIndex(idx, REPEAT_MODE_OFF, false) ?: C.INDEX_UNSET
                }
                if (!inserted) {
                    concatenatedSource?.addMediaSource(source)
                }
            }
        }
        Timber.a("Updated timeline: ${describeTimeline()}")
    }

    /**
     * Builds the player only once and registers this engine for its transition, state and error
     * callbacks; later calls keep the existing player.
     */
    private fun initializePlayer() {
        Timber.a("initializePlayer()")
        if (player == null) {
            player = ExoPlayer.Builder(context).build().also {
                it.S(2)
                it.addListener(this)
                it.addAnalyticsListener(EventLogger(null))
            }
        }
    }

    private fun createFileDataSource() = FileDataSource()

    /**
     * Each call launches another coroutine in lifecycleOwner's scope. It waits five minutes, then
     * repeatedly takes the first pending trigger and, once relativeTime exceeds 300, records its
     * id, fires it on the main thread, removes it and waits five more minutes; when the set is
     * empty it clears fanCheeringActive.
     */
    fun initFanCheeringQueue() {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            delay(queueDrainDelayMs)
            while (pendingTriggers.isNotEmpty()) {
                val trigger = pendingTriggers.firstOrNull()
                if (trigger != null && (relativeTime != null && relativeTime!! > triggerThresholdSeconds)) {
                    trigger.fileTriggerId?.let { firedTriggerIds.add(it) }
                    withContext(Dispatchers.Main) { fireTrigger(trigger) }
                    pendingTriggers.remove(trigger)
                    delay(queueDrainDelayMs)
                }
            }
            fanCheeringActive = false
            Timber.a("Done timing fan cheering")
        }
    }
}
