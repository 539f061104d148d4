/*
 * Enumerates five fixed work names, three for downloading audio and two for cleaning it up.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.audio

enum class WorkName {
    PreRaceAudioDownloadWork,
    RaceAudioDownloadWork,
    UserAudioDownloadWork,
    
    RaceAudioCleanupWork,
    UserAudioCleanupWork
}
