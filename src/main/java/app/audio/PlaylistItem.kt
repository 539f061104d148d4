package app.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.squareup.moshi.JsonClass

import java.time.Instant

/**
 * Being a data class, items with the same trigger and expiresAt are equal. Written into the audio log by
 * PlaylistItemJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class PlaylistItem(
    val trigger: AudioTrigger,
    val expiresAt: Instant,
)
