/*
 * Names that distinguish the three kinds of audio download work.
 */
package com.rendaro.wingsforlifeworldrun.service.audiodownload

internal enum class WorkName { PreRaceAudioDownloadWork, RaceAudioDownloadWork, UserAudioDownloadWork }
