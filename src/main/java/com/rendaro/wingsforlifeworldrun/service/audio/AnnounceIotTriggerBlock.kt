/*
 * Runs the fan-cheering polling loop on the IO dispatcher. The loop has no exit, so this suspends
 * until cancelled.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun announceIotTriggerBlock(audioManager: AudioTriggerPlayer) = withContext(Dispatchers.IO) {
    fanCheeringJobImpl(audioManager)
}
