/*
 * Reads and writes AudioPackId as a one-key object holding a required id string.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds.AudioPackId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultAudioPackIds_AudioPackIdJsonAdapter(moshi: Moshi) :
	JsonAdapter<AudioPackId>() {
	private val options: JsonReader.Options = JsonReader.Options.of("id")
	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "id")

	/**
	 * 53 is 22 wrapper characters plus the 31 of "DefaultAudioPackIds.AudioPackId".
	 */
	override fun toString(): String = buildString(53) {
		append("GeneratedJsonAdapter(").append("DefaultAudioPackIds.AudioPackId").append(')')
	}

	override fun fromJson(reader: JsonReader): AudioPackId {
		var id: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A JSON null id throws unexpectedNull, a repeated id keeps the last value, and other
			// keys are skipped.
			when (reader.selectName(options)) {
				0 -> id =
					stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"id",
						"id",
						reader
					)

				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A missing id throws missingProperty only after endObject, so the whole object has been
		// consumed first.
		return AudioPackId(id = id ?: throw Util.missingProperty("id", "id", reader))
	}

	/**
	 * Writes an object with the single id key; a null AudioPackId throws rather than writing JSON
	 * null.
	 */
	override fun toJson(writer: JsonWriter, value: AudioPackId?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.endObject()
	}
}
