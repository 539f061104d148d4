/*
 * Covers audio packs and scripts, their download state and the audio settings. Reads are exposed
 * as flows, and writes that must be awaited are suspend functions.
 */
package app.repository

import app.audio.AudioDownloadStatus
import app.config2.AudioSettingConfig
import app.config2.DownloadError
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.model.audio.AudioStartData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Audio packs and scripts, their download state and the audio settings.
 */
interface AudioRepository {
    fun cleanupRaceAudio()
    fun cleanupUserAudio()
    fun setAudioDownloadStatus(status: AudioDownloadStatus)
    /**
     * Both progress and error default to null, so a caller can pass just the pack id, or only the
     * one value that changed.
     */
    fun updateDownloadProgress(audioPackId: String, progress: Float? = null, error: DownloadError? = null)
    fun getEnabledAudioLayerFlow(): Flow<AudioLayer>
    suspend fun setEnabledAudioLayer(audioLayer: AudioLayer)
    /**
     * A StateFlow always holds a current value, so callers can read the status at once, unlike the
     * plain Flow of the enabled layer.
     */
    fun observeAudioDownloadStatus(): StateFlow<AudioDownloadStatus>
    fun loadAudioScriptsInBackground()
    suspend fun getUserAxScript()
    suspend fun getAudioPackList(): List<AudioPack>
    suspend fun getAudioScripts()
    suspend fun setAudioPack(audioPack: AudioPack)
    fun getAudioData(isTrainingRun: Boolean): Flow<AudioStartData?>
    fun getAudioSettingConfig(): Flow<AudioSettingConfig>
    suspend fun setAudioConfirmed(confirmed: Boolean)
}
