/*
 * Converts RaceTimeData to and from JSON. A nullable String adapter handles "raceStartDate", and
 * one nullable Int adapter is shared by "registrationYear" and "resultYear". fromJson accepts the
 * keys in any order, leaves absent ones null and skips unknown names. toJson writes all three
 * keys. raceStartDate stays a raw string, so its format is checked only later, when RaceTimeData
 * parses it.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RaceTimeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RaceTimeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("raceStartDate",
      "registrationYear", "resultYear")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "raceStartDate")

    /**
     * Int::class.javaObjectType requests Moshi's boxed Integer adapter, which turns JSON null into
     * null; the adapter for the primitive int type would throw on null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "registrationYear")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RaceTimeData").append(')')
    }

    override fun fromJson(reader: JsonReader): RaceTimeData {
        var raceStartDate: String? = null
        var registrationYear: Int? = null
        var resultYear: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> raceStartDate = stringAdapter.fromJson(reader)
                // A non-integral number such as 1.5 makes the Int adapter throw a
                // JsonDataException rather than round the value.
                1 -> registrationYear = nullableIntAdapter.fromJson(reader)
                2 -> resultYear = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RaceTimeData(
            raceStartDate = raceStartDate,
            registrationYear = registrationYear,
            resultYear = resultYear
        )
    }

    override fun toJson(writer: JsonWriter, value: RaceTimeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("raceStartDate")
        stringAdapter.toJson(writer, value.raceStartDate)
        writer.name("registrationYear")
        nullableIntAdapter.toJson(writer, value.registrationYear)
        writer.name("resultYear")
        nullableIntAdapter.toJson(writer, value.resultYear)
        writer.endObject()
    }
}
