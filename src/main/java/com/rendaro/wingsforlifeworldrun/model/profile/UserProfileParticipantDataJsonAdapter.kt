/*
 * Converts UserProfileParticipantData to and from JSON with Moshi. Keys are matched by index
 * against options and decoded into local variables. Once the object ends, the code checks for the
 * three required fields isAppParticipant, eventId and eventYear. toJson writes all eight keys in
 * declaration order.
 */
package com.rendaro.wingsforlifeworldrun.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileParticipantDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileParticipantData>() {
    /**
     * The index order must match the when branches in fromJson; the key "startnumber" at index 4
     * fills the startNumber property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstname", "lastname", "nationalityIso2", "category",
        "startnumber", "isAppParticipant", "eventId", "eventYear"
    )

    /**
     * One nullable adapter is shared by all five optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstname")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAppParticipant")

    /**
     * A separate non-null String adapter for eventId, the only required string field.
     */
    private val eventIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventId")

    /**
     * Int::class.java and Boolean::class.java are the primitive types, matching the non-null
     * eventYear and isAppParticipant properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "eventYear")

    /**
     * The capacity 48 is the length of "GeneratedJsonAdapter(UserProfileParticipantData)": 21 + 26
     * + 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("UserProfileParticipantData").append(')')
    }

    override fun fromJson(reader: JsonReader): UserProfileParticipantData {
        var firstname: String? = null
        var lastname: String? = null
        var nationalityIso2: String? = null
        var category: String? = null
        var startNumber: String? = null
        // Boxed so that null can mark a required key not yet seen; an absent isAppParticipant is
        // an error, not false.
        var isAppParticipant: Boolean? = null
        var eventId: String? = null
        var eventYear: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> firstname = nullableStringAdapter.fromJson(reader)
                1 -> lastname = nullableStringAdapter.fromJson(reader)
                2 -> nationalityIso2 = nullableStringAdapter.fromJson(reader)
                3 -> category = nullableStringAdapter.fromJson(reader)
                4 -> startNumber = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for any required field is rejected here, before the loop
                // finishes.
                5 -> isAppParticipant = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAppParticipant", "isAppParticipant", reader)
                6 -> eventId = eventIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                7 -> eventYear = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventYear", "eventYear", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is still pending, so it is skipped along with its value
                    // and the loop moves on.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing optional strings become null, while each missing required field throws
        // missingProperty.
        return UserProfileParticipantData(
            firstname = firstname,
            lastname = lastname,
            nationalityIso2 = nationalityIso2,
            category = category,
            startNumber = startNumber,
            isAppParticipant = isAppParticipant
                ?: throw Util.missingProperty("isAppParticipant", "isAppParticipant", reader),
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            eventYear = eventYear ?: throw Util.missingProperty("eventYear", "eventYear", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserProfileParticipantData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are written through the nullable adapter as given, and keys go out in
        // the same order as the options list.
        writer.beginObject()
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value_.firstname)
        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value_.lastname)
        writer.name("nationalityIso2")
        nullableStringAdapter.toJson(writer, value_.nationalityIso2)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("startnumber")
        nullableStringAdapter.toJson(writer, value_.startNumber)
        writer.name("isAppParticipant")
        booleanAdapter.toJson(writer, value_.isAppParticipant)
        writer.name("eventId")
        eventIdAdapter.toJson(writer, value_.eventId)
        writer.name("eventYear")
        intAdapter.toJson(writer, value_.eventYear)
        writer.endObject()
    }
}
