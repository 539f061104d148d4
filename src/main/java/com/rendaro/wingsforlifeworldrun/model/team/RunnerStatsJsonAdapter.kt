/*
 * Converts runner stats between JSON objects and RunnerStats values with Moshi. The options table
 * fixes an index for each known key. fromJson matches keys against that table and reads each value
 * through one of four delegate adapters, which are built once in the constructor. It builds
 * RunnerStats only after the whole object is consumed, and every field except distance must be
 * present and non-null. toJson writes the same eleven keys back in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class RunnerStatsJsonAdapter(moshi: Moshi) : JsonAdapter<RunnerStats>() {

    /**
     * Each name's index is the number that fromJson's when branches match on, so reordering names
     * here must be mirrored there; selectName returns -1 for any name not listed.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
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
     * Shared by every String field; the trailing name only labels the adapter in Moshi's error
     * messages.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Also used for locationId and personalGoal, all read as non-null ints.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.java,
        emptySet(),
        "bib"
    )

    val statusAdapter: JsonAdapter<RunnerStatus> = moshi.adapter(
        RunnerStatus::class.java,
        emptySet(),
        "status"
    )

    /**
     * Boxed Integer type so that a JSON null can be read as null; only distance uses it.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "distance"
    )

    override fun fromJson(reader: JsonReader): RunnerStats? {
        reader.beginObject()

        // Each local stays null until its key is seen, which is how absence is detected after the
        // loop; a repeated key overwrites the earlier value.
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

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, including nested objects
                    // or arrays, so extra fields never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here, naming the field and the
                // reader's path, instead of being treated as absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> bib = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bib", "bib", reader)
                2 -> locationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId", "locationId", reader)
                3 -> firstname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstname", "firstname", reader)
                4 -> lastname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastname", "lastname", reader)
                5 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                6 -> ageGroup = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ageGroup", "ageGroup", reader)
                7 -> personalGoal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personalGoal", "personalGoal", reader)
                8 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // There is no null check, so distance may be null or missing and then stays null.
                9 -> distance = nullableIntAdapter.fromJson(reader)
                10 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
            }
        }
        reader.endObject()

        // Missing keys are reported in argument order, so an empty object fails on id first.
        return RunnerStats(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            bib = bib ?: throw Util.missingProperty("bib", "bib", reader),
            locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
            firstname = firstname ?: throw Util.missingProperty("firstname", "firstname", reader),
            lastname = lastname ?: throw Util.missingProperty("lastname", "lastname", reader),
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
            ageGroup = ageGroup ?: throw Util.missingProperty("ageGroup", "ageGroup", reader),
            personalGoal = personalGoal ?: throw Util.missingProperty("personalGoal", "personalGoal", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            distance = distance,
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        )
    }


    override fun toJson(writer: JsonWriter, value: RunnerStats?) {
        // A null value throws NullPointerException with this message.
        val dataClass = Objects.requireNonNull<RunnerStats>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        );
        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, dataClass.id);
        writer.name("bib");
        intAdapter.toJson(writer, dataClass.bib);
        writer.name("locationId");
        intAdapter.toJson(writer, dataClass.locationId);
        writer.name("firstname");
        stringAdapter.toJson(writer, dataClass.firstname);
        writer.name("lastname");
        stringAdapter.toJson(writer, dataClass.lastname);
        writer.name("gender");
        stringAdapter.toJson(writer, dataClass.gender);
        writer.name("ageGroup");
        stringAdapter.toJson(writer, dataClass.ageGroup);
        writer.name("personalGoal");
        intAdapter.toJson(writer, dataClass.personalGoal);
        writer.name("status");
        statusAdapter.toJson(writer, dataClass.status);
        // Whether a null distance appears in the output depends on the writer's serializeNulls
        // setting.
        writer.name("distance");
        nullableIntAdapter.toJson(writer, dataClass.distance);
        writer.name("avatar");
        stringAdapter.toJson(writer, dataClass.avatar);
        writer.endObject();
    }

    override fun toString(): String {
        // The capacity equals the exact length of the result, GeneratedJsonAdapter(RunnerStats).
        return StringBuilder("GeneratedJsonAdapter(".length + "RunnerStats".length + 1)
            .append("GeneratedJsonAdapter(")
            .append("RunnerStats")
            .append(')')
            .toString();
    }
}
