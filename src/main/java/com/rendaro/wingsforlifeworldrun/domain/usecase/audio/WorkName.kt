/*
 * Names audio download and cleanup work; private, so visible only here.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.audio

private enum class WorkName {
    PreRaceAudioDownloadWork,
    RaceAudioDownloadWork,
    UserAudioDownloadWork,
    RaceAudioCleanupWork,
    UserAudioCleanupWork,
}
