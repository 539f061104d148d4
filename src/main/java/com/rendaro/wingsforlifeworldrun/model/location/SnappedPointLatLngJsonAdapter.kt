/*
 * Converts SnappedPointLatLng to and from a JSON object with latitude and longitude keys. One
 * shared Double adapter reads and writes both keys. fromJson collects both into locals in
 * whichever order they arrive and builds the pair after the object closes. toJson always writes
 * latitude first.
 */
package com.rendaro.wingsforlifeworldrun.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SnappedPointLatLngJsonAdapter(moshi: Moshi) :
		JsonAdapter<SnappedPointLatLng>() {
	private val options: JsonReader.Options =
			JsonReader.Options.of("latitude", "longitude")

	/**
	 * A single Double adapter serves both fields because they share a type.
	 */
	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
			emptySet(), "latitude")

	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("SnappedPointLatLng")
				.append(')')
	}

	override fun fromJson(reader: JsonReader): SnappedPointLatLng {
		var latitude: Double? = null
		var longitude: Double? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null for either coordinate throws at once. An absent key throws
				// only after endObject; for example, {"latitude":1.5} fails on longitude.
				0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude",
						reader)
				1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude",
						reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return SnappedPointLatLng(
				latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
				longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: SnappedPointLatLng?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("latitude")
		doubleAdapter.toJson(writer, value.latitude)
		writer.name("longitude")
		doubleAdapter.toJson(writer, value.longitude)
		writer.endObject()
	}
}
