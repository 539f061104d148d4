/*
 * Converts ParticipantData to and from JSON using Moshi's streaming reader and writer. The
 * constructor asks the given Moshi instance for one delegate adapter per value type, and fromJson
 * and toJson send each field through the matching delegate. Reading collects the fields into
 * nullable locals and builds the data class only once the object closes, so a missing required key
 * is reported after the whole object has been consumed. Writing emits all twelve keys in a fixed
 * order.
 */
package com.rendaro.wingsforlifeworldrun.model.participant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParticipantDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParticipantData>() {
    /**
     * The index order here is what the when branches in fromJson rely on: selectName returns 0 for
     * "id" through 11 for "run", so inserting or reordering a name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "eventYear", "isAppParticipant", "firstname", "lastname", "category", "nationalityIso2",
            "startnumber", "startnumberImagePath", "eventId", "raceType", "run")
    /**
     * This adapter is shared by the six required string fields, and the callers turn a JSON null
     * from it into an exception.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "eventYear")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAppParticipant")

    /**
     * This has the same String type as stringAdapter but is used for firstname, lastname and
     * eventId, where a JSON null is kept as null instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "firstname")

    private val runInfoAdapter: JsonAdapter<RunInfo?> =
            moshi.adapter(RunInfo::class.java, emptySet(), "run")

    override fun fromJson(reader: JsonReader): ParticipantData {
        reader.beginObject()
        // Every local starts as null so that, after the loop, null means the key never appeared,
        // and the required fields then fail with missingProperty.
        var id: String? = null
        var eventYear: Int? = null
        var isAppParticipant: Boolean? = null
        var firstname: String? = null
        var lastname: String? = null
        var category: String? = null
        var nationalityIso2: String? = null
        var startNumber: String? = null
        var startNumberImagePath: String? = null
        var eventId: String? = null
        var raceType: String? = null
        var run: RunInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are skipped together with their whole value, so
                    // extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field throws unexpectedNull at once,
                    // which is a different error from the missingProperty thrown for an absent
                    // key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    eventYear = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventYear", "eventYear", reader)
                }
                2 -> {
                    isAppParticipant = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAppParticipant", "isAppParticipant", reader)
                }
                3 -> {
                    firstname = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    lastname = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                }
                6 -> {
                    nationalityIso2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nationalityIso2", "nationalityIso2", reader)
                }
                7 -> {
                    // The error names both the Kotlin property startNumber and the JSON key
                    // startnumber, which differ only in case.
                    startNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startNumber", "startnumber", reader)
                }
                8 -> {
                    startNumberImagePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startNumberImagePath", "startnumberImagePath", reader)
                }
                9 -> {
                    eventId = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    raceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raceType", "raceType", reader)
                }
                11 -> {
                    // run may be null or absent, and a present object is read by the RunInfo
                    // adapter obtained from Moshi.
                    run = runInfoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // If a key repeats, the last value read wins, because each branch overwrites its local;
        // for example, {"id":"a","id":"b",...} yields id "b".
        return ParticipantData(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                eventYear = eventYear ?: throw Util.missingProperty("eventYear", "eventYear",
                        reader),
                isAppParticipant = isAppParticipant ?: throw Util.missingProperty("isAppParticipant",
                    "isAppParticipant", reader),
                firstname = firstname,
                lastname = lastname,
                category = category ?: throw Util.missingProperty("category", "category", reader),
                nationalityIso2 = nationalityIso2 ?: throw Util.missingProperty("nationalityIso2",
                        "nationalityIso2", reader),
                startNumber = startNumber ?: throw Util.missingProperty("startNumber", "startnumber",
                        reader),
                startNumberImagePath = startNumberImagePath ?: throw Util.missingProperty("startNumberImagePath",
                        "startnumberImagePath", reader),
                eventId = eventId,
                raceType = raceType ?: throw Util.missingProperty("raceType", "raceType", reader),
                run = run
        )
    }

    override fun toJson(writer: JsonWriter, value: ParticipantData?) {
        // A null root value is rejected, so callers that need null support must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("eventYear")
        intAdapter.toJson(writer, value.eventYear)
        writer.name("isAppParticipant")
        booleanAdapter.toJson(writer, value.isAppParticipant)
        writer.name("firstname")
        // Nullable fields are still written with their key, and whether a null is emitted or
        // dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.firstname)
        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value.lastname)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("nationalityIso2")
        stringAdapter.toJson(writer, value.nationalityIso2)
        writer.name("startnumber")
        stringAdapter.toJson(writer, value.startNumber)
        writer.name("startnumberImagePath")
        stringAdapter.toJson(writer, value.startNumberImagePath)
        writer.name("eventId")
        nullableStringAdapter.toJson(writer, value.eventId)
        writer.name("raceType")
        stringAdapter.toJson(writer, value.raceType)
        writer.name("run")
        runInfoAdapter.toJson(writer, value.run)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ParticipantData").append(')')
    }
}
