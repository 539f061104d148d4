package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds.AudioPackIds

// A stored pack id wins; otherwise falls back to the configured default packs.
internal suspend fun resolveRaceAudioPackId(
    raceAudioPackId: String?,
    audioPackIds: AudioPackIds?,
    isSecondLayerEnabled: Boolean,
): String? {
    // A stored id returns here without checking isSecondLayerEnabled.
    raceAudioPackId?.let { return it }
    // Primary "a", second layer "b": enabled gives "b", disabled gives "a". With no primary id,
    // "b" is returned even when disabled.
    return audioPackIds?.let { audioPacks ->
        if (audioPacks.secondLayer?.id != null && isSecondLayerEnabled) {
            audioPacks.secondLayer?.id
        } else {
            audioPacks.primary?.id ?: audioPacks.secondLayer?.id
        }
    }
}
