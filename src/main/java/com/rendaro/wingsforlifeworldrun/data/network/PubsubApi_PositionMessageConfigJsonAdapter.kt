/*
 * Reads and writes PubsubApi.PositionMessageConfig, a flat object of five whole-number fields, one
 * string and one double, all of them optional. fromJson scans keys in any order into nullable
 * locals and builds the result after the closing brace. toJson writes all seven keys back in the
 * order of the options list. No range or consistency check is made, so a minCount larger than
 * maxCount passes through unchanged.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PubsubApi_PositionMessageConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PubsubApi.PositionMessageConfig>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "minCount",
            "maxCount",
            "minTimeBetweenMessages",
            "minTimeBetweenPoint",
            "minDistanceBetweenPoint",
            "validToDate",
            "validToDistance",
        )
    /**
     * Shared by all five Long fields. Moshi's long reading accepts a JSON number only if it is a
     * whole value: 3000 and 3000.0 both give 3000, while 3000.5 raises a JsonDataException that
     * names the path.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long::class.java, emptySet(), "minCount")
    /**
     * validToDate is kept as raw text. No date parsing or format check happens here, so any string
     * is accepted.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "validToDate")
    /**
     * A whole number such as 2 is read as 2.0, so validToDistance may arrive with or without a
     * fraction.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(java.lang.Double::class.java, emptySet(), "validToDistance")

    override fun fromJson(reader: JsonReader): PubsubApi.PositionMessageConfig {
        var minCount: Long? = null
        var maxCount: Long? = null
        var minTimeBetweenMessages: Long? = null
        var minTimeBetweenPoint: Long? = null
        var minDistanceBetweenPoint: Long? = null
        var validToDate: String? = null
        var validToDistance: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch indices 0 to 6 follow the order of the options list. A key matching none of
            // them gives -1 and is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> minCount = longAdapter.fromJson(reader)
                1 -> maxCount = longAdapter.fromJson(reader)
                2 -> minTimeBetweenMessages = longAdapter.fromJson(reader)
                3 -> minTimeBetweenPoint = longAdapter.fromJson(reader)
                4 -> minDistanceBetweenPoint = longAdapter.fromJson(reader)
                5 -> validToDate = stringAdapter.fromJson(reader)
                6 -> validToDistance = doubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PubsubApi.PositionMessageConfig(
            minCount = minCount,
            maxCount = maxCount,
            minTimeBetweenMessages = minTimeBetweenMessages,
            minTimeBetweenPoint = minTimeBetweenPoint,
            minDistanceBetweenPoint = minDistanceBetweenPoint,
            validToDate = validToDate,
            validToDistance = validToDistance,
        )
    }

    override fun toJson(writer: JsonWriter, value: PubsubApi.PositionMessageConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minCount")
        longAdapter.toJson(writer, value.minCount)
        writer.name("maxCount")
        longAdapter.toJson(writer, value.maxCount)
        writer.name("minTimeBetweenMessages")
        longAdapter.toJson(writer, value.minTimeBetweenMessages)
        writer.name("minTimeBetweenPoint")
        longAdapter.toJson(writer, value.minTimeBetweenPoint)
        writer.name("minDistanceBetweenPoint")
        longAdapter.toJson(writer, value.minDistanceBetweenPoint)
        writer.name("validToDate")
        stringAdapter.toJson(writer, value.validToDate)
        writer.name("validToDistance")
        doubleAdapter.toJson(writer, value.validToDistance)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PubsubApi.PositionMessageConfig)"
}
