/*
 * Derives audio-sheet flags from an audio setting config and filters a pack list by run type and
 * the config's distance unit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import app.config2.AudioSettingConfig

data class AudioSheetData(
  val config: AudioSettingConfig,
  val audioPacks: List<AudioPack>,
) {

  private val showOnlyFlagshipBanner = !config.isUserRegistered && config.hasFlagshipParticipant
  /**
   * Audio is enabled only when raceYearMatchesFirst holds and the user is registered or has no
   * flagship participant.
   */
  val isAudioEnabled = config.globalConfig.raceYearMatchesFirst && !showOnlyFlagshipBanner
  val isAudioCompact = config.globalConfig.raceYearMatchesSecond

  fun raceDayPacks(): List<AudioPack> =
    audioPacks.filter { it.mode == RunType.RaceDay && it.distanceUnit == config.distanceUnit }

  fun prepRunPacks(): List<AudioPack> =
    audioPacks.filter { it.mode == RunType.PrepRun && it.distanceUnit == config.distanceUnit }
}
