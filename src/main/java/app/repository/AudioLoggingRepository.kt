/*
 * Records the audio experience's events during a run for its log. None of the methods suspend or
 * return a value, so each call reports one event and gives nothing back.
 */
package app.repository

import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.rendaro.wingsforlifeworldrun.model.audio.FileInfo
import com.rendaro.wingsforlifeworldrun.model.audio.UserAxTriggers
import com.rendaro.wingsforlifeworldrun.model.race.RunType

/**
 * Records what the audio experience does during a run, for the uploaded audio log.
 */
interface AudioLoggingRepository {
    fun appOpened()
    /**
     * The script and triggers may be null, while the enabled layer is always given; layerChanged
     * reports any later switch of that layer.
     */
    fun start(type: RunType, id: String, script: AudioScript?, triggers: UserAxTriggers?, enabledAudioLayer: AudioLayer)
    fun stop()
    fun shutdown(message: String)
    fun error(message: String?)
    fun gainedFocus()
    fun lostFocus()
    fun layerChanged(enabledAudioLayer: AudioLayer)
    fun iotMessageReceived(messages: List<AudioTrigger>?)
    fun queued(trigger: AudioTrigger, playlist: List<FileInfo>)
    fun play(info: FileInfo?)
}
