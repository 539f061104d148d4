/*
 * Reads and writes a PlaylistItem as a JSON object with the keys trigger and expiresAt, handing
 * each value to the Moshi adapter for its type. Both delegate adapters are resolved once from the
 * Moshi passed to the constructor, and fromJson and toJson reuse them. Reading accepts the keys in
 * any order and skips extra ones. Writing puts trigger first, then expiresAt.
 */
package app.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

/**
 * The audio log's playlist entry (AudioEvent.playlist): both fields are required and non-null; the instant is
 * written by the app's InstantAdapter.
 */
class PlaylistItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaylistItem>() {
    /**
     * The index order here is what selectName returns, 0 for trigger and 1 for expiresAt, and the
     * when branches below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trigger", "expiresAt")

    private val audioTriggerAdapter: JsonAdapter<AudioTrigger> = moshi.adapter(
            AudioTrigger::class.java,
            emptySet(), "trigger")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(
            Instant::class.java,
            emptySet(), "expiresAt")

    override fun fromJson(reader: JsonReader): PlaylistItem = reader.run {
            beginObject()
            var trigger: AudioTrigger? = null
            var expiresAt: Instant? = null
            while (hasNext()) {
                // An explicit JSON null for either key fails at once with unexpectedNull. If a key
                // appears twice, its last value wins.
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                    0 -> trigger = audioTriggerAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("trigger", "trigger", this)
                    1 -> expiresAt = instantAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("expiresAt", "expiresAt", this)
                }
            }
            endObject()
            // A key that never appeared throws missingProperty. For example, an object with only
            // trigger fails on expiresAt.
            PlaylistItem(
                    trigger ?: throw Util.missingProperty("trigger", "trigger", this),
                    expiresAt ?: throw Util.missingProperty("expiresAt", "expiresAt", this)
            )
        }

    override fun toJson(writer: JsonWriter, value: PlaylistItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("trigger")
            audioTriggerAdapter.toJson(writer, value.trigger)
            writer.name("expiresAt")
            instantAdapter.toJson(writer, value.expiresAt)
            endObject()
        }
    }

    /**
     * 34 is the exact length of GeneratedJsonAdapter(PlaylistItem).
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("PlaylistItem").append(')') }
}
