/*
 * Reads and writes EventLocation as a JSON object with countryIso2, description and geoCoords
 * keys, each through its own adapter resolved from Moshi at construction. geoCoords goes to
 * whatever adapter Moshi returns for EventCoordinates, so the nested object is parsed in the same
 * pass over the reader. countryIso2 and geoCoords are required: a JSON null throws when it is
 * read, and an absent key throws once the object ends. toJson throws on a null location and writes
 * the keys in options order.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EventLocationJsonAdapter(moshi: Moshi) : JsonAdapter<EventLocation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("countryIso2", "description", "geoCoords")

    private val countryIso2Adapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "countryIso2")

    private val descriptionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val geoCoordsAdapter: JsonAdapter<EventCoordinates> =
        moshi.adapter(EventCoordinates::class.java, emptySet(), "geoCoords")

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(").append("EventLocation").append(')') }
    }

    override fun fromJson(reader: JsonReader): EventLocation = reader.run {
        var countryIso2: String? = null
        var description: String? = null
        var geoCoords: EventCoordinates? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }

                0 -> countryIso2 = countryIso2Adapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "countryIso2", "countryIso2", this
                )

                // This key has no null check, unlike the other two, because EventLocation takes
                // description as nullable.
                1 -> description = descriptionAdapter.fromJson(this)
                2 -> geoCoords = geoCoordsAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                    "geoCoords", "geoCoords", this
                )
            }
        }
        endObject()
        // An object with countryIso2 and geoCoords but no description key still builds here with
        // description null, while dropping geoCoords throws missingProperty.
        EventLocation(
            countryIso2 = countryIso2 ?: throw Util.missingProperty("countryIso2", "countryIso2", this),
            description = description,
            geoCoords = geoCoords ?: throw Util.missingProperty("geoCoords", "geoCoords", this),
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventLocation?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()

        name("countryIso2")
        countryIso2Adapter.toJson(writer, value_.countryIso2)

        name("description")
        descriptionAdapter.toJson(writer, value_.description)

        name("geoCoords")
        geoCoordsAdapter.toJson(writer, value_.geoCoords)

        endObject()
    }
}
