package com.rendaro.wingsforlifeworldrun.service.audio

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal suspend fun fanCheeringJobImpl(audioManager: AudioTriggerPlayer) {
    // No exit condition; cancellation during delay is the only way out.
    while (true) {
        // Listen for API events only while the race is in progress
        if (audioManager.raceTimeRepository.isRaceActive.value) {
            // Takes just the current race time, not later updates.
            val raceTimeMillis =
                audioManager.raceTimeRepository.elapsedRaceTimeMilliseconds.first()
            // Only execute trigger once the race time has passed the threshold
            if (raceTimeMillis > audioManager.expiryMillis) {
                // Lock the queue while cheering: new IoT events will be queued but not
                // scheduled until the lock is released.
                val canSchedule = when (val expiry = audioManager.currentTriggerExpiry) {
                    null -> true
                    else -> Instant.now().isAfter(expiry.plusMillis(audioManager.scheduleLeadMillis))
                }
                if (canSchedule) {
                    val nextTrigger = audioManager.triggerQueue.poll()
                    // The empty-queue message is only referenced here, not invoked
                    nextTrigger?.let {
                        audioManager.addToPlaylist(it)
                        // Stores the scheduling moment; further polls wait scheduleLeadMillis from
                        // here.
                        audioManager.currentTriggerExpiry = Instant.now()
                    } ?: FanCheeringEmpty
                }
            }
        }
        // Re-poll the queue during the lock period
        val delayInMs = audioManager.currentTriggerExpiry?.let { expiry ->
            val elapsed = expiry.until(Instant.now(), ChronoUnit.MILLIS)
            (audioManager.scheduleLeadMillis - elapsed).takeIf { it > 0 }
        } ?: 750L
        delay(delayInMs)
    }
}
