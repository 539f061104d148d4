/*
 * Moshi JSON adapter converts CameraKitConfig to and from a JSON object. fromJson reads keys one
 * at a time, matches each against options by index, and holds every field in a nullable local. It
 * builds the data class only after endObject, so required fields are checked in two steps: a key
 * present with null throws unexpectedNull while reading, and a key absent throws missingProperty
 * at construction. toJson writes all ten keys in declaration order.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CameraKitConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CameraKitConfig>() {

    /**
     * Key order fixes indices 0 to 9 returned by selectName in fromJson, so reordering these keys
     * requires renumbering the when branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("avatarImageUrl", "isTrainingRun",
                                              "name", "raceName", "location", "time", "distance",
                                                             "pace", "units", "shareUrl")

    /**
     * One adapter instance serves all five nullable string fields, while stringAdapter serves the
     * four required ones.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "avatarImageUrl")
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isTrainingRun")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): CameraKitConfig {
        reader.beginObject()
        var avatarImageUrl: String? = null
        var isTrainingRun: Boolean? = null
        var name: String? = null
        var raceName: String? = null
        var location: String? = null
        var time: String? = null
        var distance: String? = null
        var pace: String? = null
        var units: String? = null
        var shareUrl: String? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // -1 if next key doesn't match any key in [options]
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // For nullable fields, JSON null and an absent key both leave the local null.
                0 -> avatarImageUrl = nullableStringAdapter.fromJson(reader)
                1 -> {
                    isTrainingRun = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTrainingRun", "isTrainingRun", reader)
                }

                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> raceName = nullableStringAdapter.fromJson(reader)
                4 -> location = nullableStringAdapter.fromJson(reader)
                // For example, {"time": null} fails here with unexpectedNull, whereas omitting
                // time entirely fails later with missingProperty.
                5 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                6 -> {
                    distance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance", "distance", reader)
                }

                7 -> pace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pace", "pace", reader)
                8 -> {
                    units = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units", "units", reader)
                }

                9 -> shareUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required values are checked again because a key may never have appeared; the first
        // absent one in argument order throws.
        return CameraKitConfig(
            avatarImageUrl = avatarImageUrl,
            isTrainingRun = isTrainingRun ?: throw Util.missingProperty("isTrainingRun", "isTrainingRun", reader),
            name = name,
            raceName = raceName,
            location = location,
            time = time ?: throw Util.missingProperty("time", "time", reader),
            distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
            pace = pace ?: throw Util.missingProperty("pace", "pace", reader),
            units = units ?: throw Util.missingProperty("units", "units", reader),
            shareUrl = shareUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: CameraKitConfig?) {
        // Writing a null config throws rather than emitting JSON null; wrapping with nullSafe()
        // handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("avatarImageUrl")
        nullableStringAdapter.toJson(writer, value.avatarImageUrl)
        writer.name("isTrainingRun")
        booleanAdapter.toJson(writer, value.isTrainingRun)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("raceName")
        nullableStringAdapter.toJson(writer, value.raceName)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.name("time")
        stringAdapter.toJson(writer, value.time)
        writer.name("distance")
        stringAdapter.toJson(writer, value.distance)
        writer.name("pace")
        stringAdapter.toJson(writer, value.pace)
        writer.name("units")
        stringAdapter.toJson(writer, value.units)
        writer.name("shareUrl")
        nullableStringAdapter.toJson(writer, value.shareUrl)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the length of the appended literal.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(CameraKitConfig)") }

}
