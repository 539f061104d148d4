package app.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger

import java.time.Instant

/**
 * Being a data class, items with the same trigger and expiresAt are equal.
 */
data class PlaylistItem(
    val trigger: AudioTrigger,
    val expiresAt: Instant,
)
