/*
 * Converts Attendee to and from a JSON object through Moshi. fromJson walks the object's keys
 * once, matches each against options and stores its value in a local. Only after endObject does it
 * check that id and avatar were seen, and then it builds the Attendee. toJson writes all five
 * properties in a fixed order. The four delegate adapters come from the Moshi instance passed in,
 * so they follow whatever String, PathWrapper and Nationality adapters it has registered.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Attendee].
 */
class AttendeeJsonAdapter(moshi: Moshi) : JsonAdapter<Attendee>() {

    /**
     * Key order fixes the indexes that selectName returns, from "id" at 0 to "nationality" at 4,
     * and the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "firstname",
        "lastnameShort",
        "avatar",
        "nationality"
    )

    /**
     * Requested with no qualifier annotations, so Moshi supplies its adapter for plain String.
     */
    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    // Shared by the nullable "firstname" and "lastnameShort" fields.
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "firstname")
    private val avatarAdapter = moshi.adapter<PathWrapper>(PathWrapper::class.java, emptySet(), "avatar")
    private val nationalityAdapter = moshi.adapter<Nationality>(Nationality::class.java, emptySet(), "nationality")

    /**
     * If a key appears twice it is read twice and the later value wins. A JSON null for id or
     * avatar fails at once through unexpectedNull, while a missing key fails only after the object
     * closes, through missingProperty.
     */
    override fun fromJson(reader: JsonReader): Attendee {
        var id: String? = null
        var firstname: String? = null
        var lastnameShort: String? = null
        var avatar: PathWrapper? = null
        var nationality: Nationality? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> firstname = stringAdapter.fromJson(reader)
                2 -> lastnameShort = stringAdapter.fromJson(reader)
                3 -> avatar = avatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                4 -> nationality = nationalityAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Attendee(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstname = firstname,
            lastnameShort = lastnameShort,
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            nationality = nationality
        )
    }

    override fun toJson(writer: JsonWriter, value: Attendee?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id"); idAdapter.toJson(writer, value.id)
        writer.name("firstname"); stringAdapter.toJson(writer, value.firstname)
        writer.name("lastnameShort"); stringAdapter.toJson(writer, value.lastnameShort)
        writer.name("avatar"); avatarAdapter.toJson(writer, value.avatar)
        writer.name("nationality"); nationalityAdapter.toJson(writer, value.nationality)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact result length: 21 for "GeneratedJsonAdapter(", 8 for "Attendee" and
     * 1 for ")".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Attendee").append(')')
    }
}
