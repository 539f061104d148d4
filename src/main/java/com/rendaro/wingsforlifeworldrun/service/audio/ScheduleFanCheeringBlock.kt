/*
 * Moves the endless fan-cheering loop onto the IO dispatcher. It returns only through cancellation
 * of the caller.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun scheduleFanCheeringBlock(audioManager: AudioTriggerPlayer) =
    withContext(Dispatchers.IO) {
        fanCheeringJobImpl(audioManager)
    }
