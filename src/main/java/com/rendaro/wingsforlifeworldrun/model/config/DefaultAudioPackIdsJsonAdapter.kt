/*
 * Reads and writes DefaultAudioPackIds as an object whose raceday and preprun keys are both
 * required. One AudioPackIds adapter from Moshi handles both values.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds.AudioPackIds
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultAudioPackIdsJsonAdapter(moshi: Moshi) :
	JsonAdapter<DefaultAudioPackIds>() {
	private val options: JsonReader.Options = JsonReader.Options.of("raceday", "preprun")
	/**
	 * Shared by both keys even though the lookup names only raceday.
	 */
	private val audioPackIdsAdapter: JsonAdapter<AudioPackIds> =
		moshi.adapter(AudioPackIds::class.java, emptySet(), "raceday")

	/**
	 * 41 is 22 wrapper characters plus the 19 of "DefaultAudioPackIds".
	 */
	override fun toString(): String = buildString(41) {
		append("GeneratedJsonAdapter(").append("DefaultAudioPackIds").append(')')
	}

	override fun fromJson(reader: JsonReader): DefaultAudioPackIds {
		var raceday: AudioPackIds? = null
		var preprun: AudioPackIds? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A JSON null for either key throws unexpectedNull at once; unknown keys are skipped
			// with their values.
			when (reader.selectName(options)) {
				0 -> raceday = audioPackIdsAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"raceday",
						"raceday",
						reader
					)

				1 -> preprun = audioPackIdsAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"preprun",
						"preprun",
						reader
					)

				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Presence is checked only after the whole object is read, and raceday is checked first,
		// so it is the one reported when both keys are missing.
		return DefaultAudioPackIds(
			raceday = raceday ?: throw Util.missingProperty("raceday", "raceday", reader),
			preprun = preprun ?: throw Util.missingProperty("preprun", "preprun", reader)
		)
	}

	/**
	 * A null value throws instead of writing JSON null; nullable positions need nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value: DefaultAudioPackIds?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("raceday")
		audioPackIdsAdapter.toJson(writer, value.raceday)
		writer.name("preprun")
		audioPackIdsAdapter.toJson(writer, value.preprun)
		writer.endObject()
	}
}
