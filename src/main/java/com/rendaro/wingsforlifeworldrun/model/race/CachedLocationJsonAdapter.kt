/*
 * Converts CachedLocation to and from a JSON object with Moshi. fromJson streams the object's
 * members and matches each name against a fixed option table. It reads every coordinate through
 * one shared Double adapter and builds the class only after the object closes. toJson writes the
 * three members in a fixed order. A null or absent coordinate makes reading throw, so no value is
 * ever invented.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CachedLocationJsonAdapter(moshi: Moshi) : JsonAdapter<CachedLocation>() {
    /**
     * Option indexes 0, 1 and 2 follow this order, and the when branches in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude",
        "longitude", "altitude")
    /**
     * One adapter serves all three coordinates because they share a type; the "latitude" name only
     * labels it.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
        emptySet(), "latitude")

    /**
     * The capacity 36 is exactly the length of "GeneratedJsonAdapter(CachedLocation)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CachedLocation").append(')')
    }

    override fun fromJson(reader: JsonReader): CachedLocation {
        var latitude: Double? = null
        var longitude: Double? = null
        var altitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives a known name's option index, or -1 otherwise; a repeated name is
            // read again, and its later value replaces the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with an error naming the property and the
                // reader path.
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("latitude", "latitude", reader)

                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("longitude", "longitude", reader)

                2 -> altitude = doubleAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("altitude", "altitude", reader)

                -1 -> {
                    // Skip values with unknown names
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A coordinate still null here means its name never appeared, which is reported as a
        // missing property.
        return CachedLocation(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude",
                reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude",
                reader),
            altitude = altitude ?: throw Util.missingProperty("altitude", "altitude",
                reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CachedLocation?) {
        // A null object is rejected rather than written as JSON null.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("altitude")
        doubleAdapter.toJson(writer, value.altitude)
        writer.endObject()
    }
}
