/*
 * Converts between JSON objects and EventApi.LocationData, which has a city, a countryIso2 string
 * and a nested geoCoords object, all required and non-null. fromJson matches keys through options
 * and keeps the values in nullable locals. It leaves the reading of geoCoords to the
 * CoordinatesData adapter and skips unknown keys with their values. toJson writes city,
 * countryIso2 and geoCoords in that order.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventApi_LocationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventApi.LocationData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("city", "countryIso2", "geoCoords")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "city")

    /**
     * The nested object is read and written entirely by whatever adapter Moshi supplies for
     * CoordinatesData, so its own field rules apply inside geoCoords.
     */
    private val coordinatesDataAdapter: JsonAdapter<EventApi.CoordinatesData> =
        moshi.adapter<EventApi.CoordinatesData>(EventApi.CoordinatesData::class.java, emptySet(), "geoCoords")

    override fun fromJson(reader: JsonReader): EventApi.LocationData {
        var city: String? = null
        var countryIso2: String? = null
        var geoCoords: EventApi.CoordinatesData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order in options: 0 is city, 1 is countryIso2 and 2 is
            // geoCoords. A JSON null for any of them throws immediately.
            when (reader.selectName(options)) {
                0 -> city = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("city", "city", reader)
                1 -> countryIso2 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryIso2", "countryIso2", reader)
                2 -> geoCoords = coordinatesDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("geoCoords", "geoCoords", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing keys are detected only here, after the closing brace.
        // {"city":"Vienna","geoCoords":{...}} fails on countryIso2.
        reader.endObject()
        return EventApi.LocationData(
            city = city ?: throw Util.missingProperty("city", "city", reader),
            countryIso2 = countryIso2 ?: throw Util.missingProperty("countryIso2", "countryIso2", reader),
            geoCoords = geoCoords ?: throw Util.missingProperty("geoCoords", "geoCoords", reader)
        )
    }

    /**
     * A null value throws a NullPointerException. Callers that need to emit null must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: EventApi.LocationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("countryIso2")
        stringAdapter.toJson(writer, value.countryIso2)
        writer.name("geoCoords")
        coordinatesDataAdapter.toJson(writer, value.geoCoords)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("EventApi.LocationData")
            .append(')')
    }
}
