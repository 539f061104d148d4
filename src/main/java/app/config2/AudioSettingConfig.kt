/*
 * Gathers the inputs for audio pack settings into one immutable value. It covers the training and
 * race pack choices, download state per string key, user and period flags, and display
 * preferences. A change means copying the whole value.
 */
package app.config2

import app.audio.AudioDownloadStatus
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit

data class AudioSettingConfig(
    val globalConfig: GlobalConfig,
    val selectedTrainingAudioPackId: String?,
    val selectedRaceAudioPackId: String?,
    val audioDownloadProgress: Map<String, AudioDownloadState>,
    val isUserRegistered: Boolean,
    val hasFlagshipParticipant: Boolean,
    val isTrainingRunPeriod: Boolean,
    val blockedCountryFlags: List<String>,
    val enabledLayer: AudioLayer,
    val audioStatus: AudioDownloadStatus,
    val distanceUnit: DistanceUnit
)
