package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds

internal object TrainingAudioPackIdSelector {
    // Stored id first, then the primary default (only if allowed), then the fallback, then the primary.
    operator fun invoke(
        audioPackId: String?,
        audioPackIds: DefaultAudioPackIds.AudioPackIds?,
        shouldUseDefaultAudiofile: Boolean,
    ): String? {
        // Example: no stored id, primary "p", fallback "f", flag false gives "f"; with no "f" it
        // still gives "p".
        return audioPackId
            ?: audioPackIds?.primary
                ?.id
                ?.takeIf { shouldUseDefaultAudiofile }
            ?: audioPackIds?.fallback?.id
            ?: audioPackIds?.primary?.id
    }
}
