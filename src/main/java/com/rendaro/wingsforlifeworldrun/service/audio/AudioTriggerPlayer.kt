/*
 * Plays queued audio triggers, each a list of files, through one ExoPlayer while holding transient
 * exclusive audio focus. addToPlaylist adds an item that expires five minutes later and starts
 * playback when no player exists. playNextTrigger then drops expired or disabled-layer items,
 * builds one concatenated source from local files or their HTTP URLs, and asks for focus. When the
 * player reaches ended or idle it calls playNextTrigger again, and an empty list releases the
 * player and focus. Player callbacks report playing or on status to AudioRepository and log each
 * file as it starts, while savedVolume links muting, unmuting and the lifecycle observer.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.util.EventLogger
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.domain.model.OneHourBeforeRace
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.domain.worker.audio.audioFolderFor
import com.rendaro.wingsforlifeworldrun.model.audio.AudioFile
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.rendaro.wingsforlifeworldrun.model.audio.FileInfo
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.Logger
import app.audio.AudioOn
import app.audio.AudioPlaying
import app.audio.PlaylistItem
import app.repository.AudioLoggingRepository
import app.repository.AudioRepository
import app.repository.AudioTriggerHandler
import app.repository.CarDataRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.RunningStateRepository
import java.io.File
import java.time.Instant
import java.util.LinkedList
import kotlin.math.abs

class AudioTriggerPlayer(
    private val context: Context,
    internal val raceTimeRepository: RaceTimeRepository,
    internal val runningStateRepository: RunningStateRepository,
    internal val carDataRepository: CarDataRepository,
    internal val networkTimeRepository: NetworkTimeRepository,
    internal val audioRepository: AudioRepository,
    internal val triggerMapper: AudioTriggerHandler,
    internal val audioLoggingRepository: AudioLoggingRepository,
) : Player.Listener {

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Rebuilt on every playNextTrigger call and set to null by releasePlayer; launchPlayer and
     * lifecycleObserver request focus with whatever it currently holds.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Null means nothing is playing, and addToPlaylist starts playback only then; initializePlayer
     * creates it once and reuses it across triggers, and releasePlayer clears it.
     */
    internal var player: ExoPlayer? = null
    /**
     * Volume from before mutePlayback; it is non-null while muted, and lifecycleObserver reads it
     * as the sign that playback is muted.
     */
    private var savedVolume: Float? = null
    internal var pendingJob: Job? = null
    /**
     * Picks the RaceDay or PrepRun audio folder where playNextTrigger looks for local copies of
     * files.
     */
    internal var isRaceDay = false
    internal var lastTag: String? = null
    var isPaused = false

    internal var currentTriggerExpiry: Instant? = null
    internal var playbackJob: Job? = null

    private val audioFocusListener = AudioFocusListener(this)

    private val fileSourceFactory =
        ProgressiveMediaSource.Factory { FileDataSource() }
    private val uriSourceFactory =
        ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())
    internal val pendingJobs = mutableListOf<Job>()
    internal val triggerQueue = LinkedList<AudioTrigger>()
    /**
     * An item added by addToPlaylist expires 300,000 ms after the network time at which it was
     * added; once that moment has passed, playNextTrigger skips it.
     */
    internal val scheduleLeadMillis = 300_000L  // 5 minutes
    internal val expiryMillis = scheduleLeadMillis

    // takes a layer number -> enables all audio triggers <= that layer
    internal var layerState: StateFlow<AudioLayer> =
        MutableStateFlow(AudioLayer.Entertainment).asStateFlow()
    /**
     * Items wait here in insertion order, and playNextTrigger takes them from the front one
     * trigger at a time.
     */
    internal val scheduledTriggers = mutableListOf<PlaylistItem>()

    /**
     * When the app returns to the foreground and the player is still playing at volume 0 with a
     * saved volume, as after a delayed focus grant in launchPlayer, focus is requested again. The
     * volume is restored only on an immediate grant.
     */
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (player?.isPlaying == true && savedVolume != null && player?.volume == 0.0f) {
                val result = audioFocusRequest?.let { audioManager.requestAudioFocus(it) }
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    unmutePlayback()
                    audioLoggingRepository.gainedFocus()
                }
            }
        }
    }

    /**
     * Ended gives false, and any state other than Ready gives true; in Ready the window is open
     * only while the time to race lies between OneHourBeforeRace and RaceStarted. Each flow is
     * read once, for its current value.
     */
    internal suspend fun isRaceWindowOpen(): Boolean {
        val runningState = runningStateRepository.runningStateFlow.first().first
        if (runningState is PersistableRunningState.Ended) {
            return false
        }
        if (runningState !is RunningState.Ready) {
            return true
        }
        return raceTimeRepository.stateByTimeToRace
            .first()
            .isBetween(OneHourBeforeRace, RaceStarted)
    }

    /**
     * Maps a file to a media source.
     */
    private fun mediaSource(
        factory: ProgressiveMediaSource.Factory,
        fileUri: Uri,
        file: AudioFile,
        trigger: AudioTrigger,
        audioTriggerPlayer: AudioTriggerPlayer,
        timeToPlayInSec: Long,
    ): ProgressiveMediaSource {
        // The FileInfo tag travels with the item and comes back in onMediaItemTransition for
        // logging. The source is marked local only when the file factory was chosen, and a missing
        // file name or trigger id becomes an empty string.
        return MediaItem.Builder().apply {
            setUri(fileUri)
            val fileInfo = FileInfo(
                file = file.file ?: "",
                fileUrl = file.fileUrl,
                source = if (factory == audioTriggerPlayer.fileSourceFactory) "local" else "remote",
                duration = timeToPlayInSec,
                triggerId = trigger.id ?: "",
            )
            setTag(fileInfo)
        }.build().let { factory.createMediaSource(it) }
    }

    /**
     * Logs a newly enabled layer and passes it on as the current one.
     */
    fun onLayerChanged(layer: AudioLayer): AudioLayer {
        scheduleLayerBlock(layer, this)
        return layer
    }

    /**
     * Plays the queued fan cheers one after another until cancelled.
     */
    suspend fun playTriggerQueue() = announceIotTriggerBlock(this)

    /** Schedules the triggers of the run's audio until cancelled. */
    suspend fun scheduleRaceTriggers() = coroutineScope { scheduleLaunchBlock(this@AudioTriggerPlayer) }

    /** Queues a scheduled trigger that has fired, by its priority. */
    suspend fun checkTriggers(trigger: AudioTrigger) = withContext(Dispatchers.Main) {
        addToPlaylistBlock(trigger, this@AudioTriggerPlayer)
    }

    /**
     * Switches to the main thread before touching scheduledTriggers and player. If a player
     * already exists, the item only waits until onPlaybackStateChanged picks it up when current
     * playback ends.
     */
    suspend fun addToPlaylist(trigger: AudioTrigger) {
        withContext(Dispatchers.Main) {
            scheduledTriggers.add(
                PlaylistItem(trigger, networkTimeRepository.getInstantNow().plusMillis(expiryMillis))
            )
            if (player == null) {
                playNextTrigger()
            }
        }
    }

    @androidx.annotation.OptIn(UnstableApi::class)
    override fun onMediaItemTransition(mediaItem: androidx.media3.common.MediaItem?, reason: Int) {
        // Fires as each concatenated file starts; the tag is the FileInfo set in mediaSource, and
        // items without one are not logged.
        val fileInfo = mediaItem?.localConfiguration?.tag as? FileInfo
        if (fileInfo != null) {
            audioLoggingRepository.play(fileInfo)
            Logger.info("Playing file: $fileInfo")
        }
    }


    @androidx.annotation.OptIn(UnstableApi::class)
    override fun onVolumeChanged(volume: Float) {
        // A player muted by mutePlayback is reported as on rather than playing.
        if (volume == 0F) {
            audioRepository.setAudioDownloadStatus(AudioOn)
        } else {
            audioRepository.setAudioDownloadStatus(AudioPlaying)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Logger.error(error)
        // send error to the logs
        audioLoggingRepository.error(error.message)
    }

    /**
     * Mutes the player. Unmutes with [unmutePlayback] again.
     */
    fun mutePlayback() {
        Logger.info("mutePlayback()")
        // Keeps the first saved value, so a second mute does not overwrite it with 0: volume 1.0
        // muted twice still restores to 1.0.
        savedVolume = savedVolume ?: player?.volume
        player?.volume = 0f
    }

    /**
     * Unmutes the player previously [muted][mutePlayback] the player.
     */
    fun unmutePlayback() {
        Logger.info("unmutePlayback() back to $savedVolume")
        // Does nothing when not muted; clearing savedVolume stops lifecycleObserver from treating
        // the player as muted.
        savedVolume?.let {
            player?.volume = it
            savedVolume = null
        }
    }

    /**
     * Leaves scheduledTriggers and the player untouched, so a playing trigger or one waiting for
     * playNextTrigger goes on.
     */
    fun clearTriggers() {
        Logger.info("Clear triggers.")
        triggerQueue.clear()
        currentTriggerExpiry = null
        pendingJobs.forEach { it.cancel() }
    }

    /**
     * Observable listener that is attached to the player to look for changes in player state.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            audioRepository.setAudioDownloadStatus(AudioPlaying)
        } else {
            audioRepository.setAudioDownloadStatus(AudioOn)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Logger.info("Playback state changed to: $playbackState")
        when (playbackState) {
            // ENDED arrives only after the last file of the concatenated source, so this advances
            // one trigger at a time; IDLE advances too.
            Player.STATE_ENDED, Player.STATE_IDLE -> {
                playNextTrigger()
            }
        }
    }

    internal fun releasePlayer() {
        Logger.info("releasing player")
        // Focus is abandoned before the player is released, and the status falls back to AudioOn.
        if (audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
        }
        audioFocusRequest = null
        player?.release()
        player = null
        audioRepository.setAudioDownloadStatus(AudioOn)
    }

    /**
     * Each skip removes one item before recursing, so the recursion ends once the list is empty,
     * which releases the player. The layer check drops a trigger whose layer exceeds the current
     * layer's number, e.g. layer 3 while layer 2 is enabled.
     */
    fun playNextTrigger() {
        val nextTrigger = scheduledTriggers.removeFirstOrNull()
        if (nextTrigger == null) {
            releasePlayer()
            return
        }
        val nowAtNetworkTime = networkTimeRepository.getInstantNow()
        if (nowAtNetworkTime.isAfter(nextTrigger.expiresAt)) {
            Logger.info("skipped ${nextTrigger.trigger} because expired at ${nextTrigger.expiresAt}")
            playNextTrigger()
            return
        }
        if (nextTrigger.trigger.layer > layerState.value.number) {
            Logger.info("skipped because layer ${nextTrigger.trigger.layer} is not enabled")
            playNextTrigger()
            return
        } else {
            Logger.info("playing trigger: ${nextTrigger.trigger}")
        }
        initializePlayer()

        // Transient exclusive focus that accepts a delayed grant, so launchPlayer can get DELAYED
        // as well as GRANTED or FAILED; later focus changes go to audioFocusListener.
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE).apply {
            val playbackAttributes = AudioAttributes.Builder().apply {
                setUsage(AudioAttributes.USAGE_MEDIA)
                setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            }.build()
            setAudioAttributes(playbackAttributes)
            setAcceptsDelayedFocusGain(true)
            setOnAudioFocusChangeListener(audioFocusListener)
        }.build()
        audioFocusRequest = focusRequest

        val trigger = nextTrigger.trigger
        // Each file is looked up under the run type's audio folder by its joined path segments. If
        // that file exists it is read locally; otherwise it is streamed from fileUrl over HTTP.
        val mediaSources = trigger.files.map { file ->
            val basePath =
                (if (isRaceDay) RunType.RaceDay else RunType.PrepRun).audioFolderFor(context)
            File(basePath, file.joinPathSegments())
                // if it doesn't exist locally we'll use an http dataSource
                .takeIf { it.exists() }
                ?.let { fileUri -> Pair(fileSourceFactory, fileUri.toUri()) }
                ?: Pair(uriSourceFactory, file.fileUrl.toUri())
        }
            // when the race clock is already past zero, skip what should have played already
            .mapIndexed { index, (factory, fileSource) ->
            val ms = trigger.files[index]
            val playSnippetFullLength = ms.playSnippetFullLength
            val snippetLength = ms.snippetLength
            // Applies only to a partial snippet while the relative time is negative. Time left is
            // the seconds past zero plus timeOverZero, plus timeOverZero minus snippetLength for
            // every later file and every full-length file. With one file, relative time -10,
            // timeOverZero 20 and snippetLength 50, the time left is 10 + 20 = 30.
            if (!playSnippetFullLength && raceTimeRepository.relativeTimeToRunInSeconds.value < 0) {
                val timeToPlayInSec =
                    abs(raceTimeRepository.relativeTimeToRunInSeconds.value) + ms.timeOverZero
                val triggersToSumTimeOver = trigger.files.mapIndexed { fileIndex, it ->
                    Pair(fileIndex, it)
                }
                    .filter { (fileIndex, it) ->
                        fileIndex > index || it.playSnippetFullLength
                    }
                    .map { (_, it) ->
                        it.timeOverZero - it.snippetLength
                    }
                    .sum()
                val timeToPlayForThisAudio = timeToPlayInSec + triggersToSumTimeOver
                if (timeToPlayForThisAudio <= 0) {
                    Logger.info("timeToPlayInSec: $timeToPlayForThisAudio for $ms")
                    // nothing of this file is left to play
                    return@mapIndexed null
                }
                // The value is a start offset, converted to microseconds, and the clip plays from
                // there to the end. The example starts at 50 - 30 = 20 s and plays the last 30. A
                // later file with timeOverZero 5 and snippetLength 15 would subtract 10, leaving
                // 20 s with a 30 s start. Zero or less plays the whole file.
                val clipDurationSec: Long = snippetLength - timeToPlayForThisAudio
                if (clipDurationSec > 0) {
                    Logger.info("Clipping $ms to $clipDurationSec for $timeToPlayForThisAudio given relativeTimeToRunInSeconds: ${raceTimeRepository.relativeTimeToRunInSeconds.value}")
                    ClippingMediaSource(
                        mediaSource(
                            factory,
                            fileSource,
                            ms,
                            trigger,
                            this,
                            timeToPlayForThisAudio
                        ),
                        clipDurationSec * 1000 * 1000,
                        C.TIME_END_OF_SOURCE
                    )
                } else
                    mediaSource(factory, fileSource, ms, trigger, this, snippetLength.toLong())
            } else
                mediaSource(factory, fileSource, ms, trigger, this, snippetLength.toLong())
        }

        // Files with nothing left are dropped, and the rest are joined into one source, so the
        // player reaches ENDED only after the whole trigger.
        player?.setMediaSource(ConcatenatingMediaSource(*mediaSources.filterNotNull().toTypedArray()))
        player?.prepare()
        launchPlayer()
    }

    /**
     * With no focus request the result is null. A failed request releases the prepared player
     * without starting it.
     */
    private fun launchPlayer() {
        // Keeps a reused player, whose playWhenReady is still set from an earlier play(), from
        // sounding before the focus result is known.
        player?.setPlayWhenReady(false)
        val result = audioFocusRequest?.let { audioManager.requestAudioFocus(it) }
        when (result) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                audioLoggingRepository.gainedFocus()
                unmutePlayback()
                Logger.info("playbackNow()")
                player?.play()
            }

            // Playback runs at volume 0 without focus; lifecycleObserver can restore the volume
            // later through unmutePlayback when a new request is granted.
            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                // play muted
                mutePlayback()

                Logger.info("playbackNow()")
                player?.play()
            }

            // With the player released, the remaining scheduledTriggers stay queued until the next
            // addToPlaylist finds no player and calls playNextTrigger.
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                releasePlayer()
            }
        }

    }

    private fun initializePlayer() {
        Logger.info("initializePlayer()")
        // Creates one player and registers this class as its listener, so the callbacks above
        // drive the queue; an existing player is reused as is.
        if (player == null) {
            player = ExoPlayer.Builder(context).build().apply {
                clearMediaItems()
            }
            player?.addListener(this)
            player?.addAnalyticsListener(EventLogger())
        }
    }
}
