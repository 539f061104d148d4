/*
 * Maps TeamMember to and from a JSON object through Moshi. Five adapters fetched at construction
 * cover the six fields, and one nullable String adapter is shared by both name fields. fromJson
 * accepts fields in any order, skips unknown ones and requires only id and avatar. toJson writes
 * all six fields in the order of the options list.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamMemberJsonAdapter(moshi: Moshi) : JsonAdapter<TeamMember>() {

    /**
     * The positions here are the indices matched in the when of fromJson, so the two must stay in
     * step.
     */
    val options: JsonReader.Options =
            JsonReader.Options.of("id", "firstname", "lastname", "active", "nationality",
                    "avatar")

    val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet<Annotation>(), "id")

    val optionalStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet<Annotation>(), "firstname")

    /**
     * Requested as the boxed Boolean type, so a JSON null is read as null instead of being
     * rejected as it would be for a primitive boolean.
     */
    val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "active")

    val nationalityAdapter: JsonAdapter<Nationality?> =
            moshi.adapter(Nationality::class.java, emptySet<Annotation>(), "nationality")

    val pathWrapperAdapter: JsonAdapter<PathWrapper> =
            moshi.adapter(PathWrapper::class.java, emptySet<Annotation>(), "avatar")

    override fun toString(): String = "GeneratedJsonAdapter(TeamMember)"

    override fun fromJson(reader: JsonReader): TeamMember {
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var active: Boolean? = null
        var nationality: Nationality? = null
        var avatar: PathWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only id and avatar reject a JSON null. The name fields, active and nationality keep
            // whatever their adapters return, null included.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> firstName = optionalStringAdapter.fromJson(reader)
                2 -> lastName = optionalStringAdapter.fromJson(reader)
                3 -> active = booleanAdapter.fromJson(reader)
                4 -> nationality = nationalityAdapter.fromJson(reader)
                5 -> avatar = pathWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatar", "avatar", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object holding only id fails here on avatar through missingProperty, while the other
        // four fields may be absent.
        return TeamMember(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                firstname = firstName,
                lastname = lastName,
                active = active,
                nationality = nationality,
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
        )
    }

    /**
     * Throws on a null member instead of writing a JSON null. Callers that need a JSON null must
     * wrap the adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: TeamMember?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("firstname")
        optionalStringAdapter.toJson(writer, value.firstname)
        writer.name("lastname")
        optionalStringAdapter.toJson(writer, value.lastname)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("nationality")
        nationalityAdapter.toJson(writer, value.nationality)
        writer.name("avatar")
        pathWrapperAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }
}
