/*
 * Reads and writes RunnerStats as JSON by hand, field by field. The generateAdapter flag on
 * RunnerStats leads Moshi to find this class by its name and build it with a Moshi instance, from
 * which it takes one shared adapter per field type. fromJson fills nullable locals while it walks
 * the object. It builds RunnerStats only after the object closes, so a missing field is reported
 * rather than given a default. toJson writes the same eleven keys back in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RunnerStatsJsonAdapter(moshi: Moshi) : JsonAdapter<RunnerStats>() {

    /**
     * selectName returns a key's position in this list, and fromJson switches on that index.
     * Reordering these strings without renumbering the when branches would put values into the
     * wrong fields; for example "status" is index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "bib",
        "locationId",
        "firstname",
        "lastname",
        "gender",
        "ageGroup",
        "personalGoal",
        "status",
        "distance",
        "avatar"
    )
  

    /**
     * This one String adapter is reused for every text field, not only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )
  

    /**
     * Built for the primitive int type and shared by bib, locationId and personalGoal.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "bib"
    )
  

    private val statusAdapter: JsonAdapter<RunnerStatus> = moshi.adapter(
        RunnerStatus::class.java, emptySet(),
        "status"
    )
  

    /**
     * Uses the boxed Integer type so that a JSON null can come through; distance is the only field
     * whose null raises no error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "distance"
    )
  

    /**
     * Every field starts at null, so after the loop a null means the key never appeared. A key
     * that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RunnerStats {
        var id: String? = null
        var bib: Int? = null
        var locationId: Int? = null
        var firstname: String? = null
        var lastname: String? = null
        var gender: String? = null
        var ageGroup: String? = null
        var personalGoal: Int? = null
        var status: RunnerStatus? = null
        var distance: Int? = null
        var avatar: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A required field that arrives as JSON null fails at once with unexpectedNull, before
            // the rest of the object is read.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> bib =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bib", "bib", reader)
                2 -> locationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "locationId",
                    "locationId",
                    reader
                )
                3 -> firstname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstname",
                    "firstname",
                    reader
                )
                4 -> lastname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastname",
                    "lastname",
                    reader
                )
                5 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gender",
                    "gender",
                    reader
                )
                6 -> ageGroup = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ageGroup",
                    "ageGroup",
                    reader
                )
                7 -> personalGoal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "personalGoal",
                    "personalGoal",
                    reader
                )
                8 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader
                )
                // distance is optional: a JSON null and an absent key both leave it null, and the
                // constructor accepts that.
                9 -> distance = nullableIntAdapter.fromJson(reader)
                10 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "avatar",
                    "avatar",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to leave the reader on the next
                    // key, so unknown keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are found only here, after endObject, and the first one missing in
        // this argument order is reported. For example, an object without bib and gender fails on
        // bib.
        return RunnerStats(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            bib = bib ?: throw Util.missingProperty("bib", "bib", reader),
            locationId = locationId ?: throw Util.missingProperty(
                "locationId",
                "locationId",
                reader
            ),
            firstname = firstname ?: throw Util.missingProperty("firstname", "firstname", reader),
            lastname = lastname ?: throw Util.missingProperty("lastname", "lastname", reader),
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
            ageGroup = ageGroup ?: throw Util.missingProperty("ageGroup", "ageGroup", reader),
            personalGoal = personalGoal ?: throw Util.missingProperty(
                "personalGoal",
                "personalGoal",
                reader
            ),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            distance = distance,
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
        )
    }

    /**
     * A null RunnerStats is refused, so callers that may pass null need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: RunnerStats?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("bib")
        intAdapter.toJson(writer, value.bib)

        writer.name("locationId")
        intAdapter.toJson(writer, value.locationId)

        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstname)

        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastname)

        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)

        writer.name("ageGroup")
        stringAdapter.toJson(writer, value.ageGroup)

        writer.name("personalGoal")
        intAdapter.toJson(writer, value.personalGoal)

        writer.name("status")
        statusAdapter.toJson(writer, value.status)

        // The value goes straight to the nullable adapter; whether a null distance shows up in the
        // output depends on the writer's serializeNulls setting.
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value.distance)

        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RunnerStats)"

}
