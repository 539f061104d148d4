/*
 * Reads and writes CoordinatorData through Moshi. Both properties are nullable, so fromJson does
 * no null or presence checks and leaves a missing key as null, and toJson writes both keys every
 * time.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoordinatorDataJsonAdapter(moshi: Moshi) : JsonAdapter<CoordinatorData>() {
	private val options: JsonReader.Options =
		JsonReader.Options.of("iotConnectMaxBeforeGuntime", "url")
	/**
	 * The boxed Double type is looked up, matching the nullable property.
	 */
	private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
		Double::class.javaObjectType, emptySet(),
		"iotConnectMaxBeforeGuntime"
	)
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java, emptySet(),
		"url"
	)

	/**
	 * 37 is the length of "GeneratedJsonAdapter(CoordinatorData)": 22 wrapper characters plus 15.
	 */
	override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter(").append("CoordinatorData").append(')')
	}

	override fun fromJson(reader: JsonReader): CoordinatorData {
		var iotConnectMaxBeforeGuntime: Double? = null
		var url: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A repeated key keeps the last value read.
			when (reader.selectName(options)) {
				0 -> iotConnectMaxBeforeGuntime = doubleAdapter.fromJson(reader)
				1 -> url = stringAdapter.fromJson(reader)
				-1 -> {
					// selectName does not consume an unmatched name, so skipName runs before
					// skipValue.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return CoordinatorData(iotConnectMaxBeforeGuntime, url)
	}

	override fun toJson(writer: JsonWriter, value: CoordinatorData?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("iotConnectMaxBeforeGuntime")
		doubleAdapter.toJson(writer, value.iotConnectMaxBeforeGuntime)
		writer.name("url")
		stringAdapter.toJson(writer, value.url)
		writer.endObject()
	}
}
