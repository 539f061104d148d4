/*
 * Converts UserItem values to and from JSON objects through Moshi. fromJson reads the object key
 * by key, matches each name against the fixed options list, keeps each value in a local variable,
 * and builds the UserItem only after endObject. toJson writes all six keys in that same order. The
 * three field adapters are looked up once from the Moshi instance when the adapter is built, then
 * reused on every call.
 */
package com.rendaro.wingsforlifeworldrun.model.search

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "removal", "DEPRECATION")
class UserItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserItem>() {
    /**
     * Each name's position here is the index selectName returns, so the numbered branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstname", "lastname",
      "gender", "nationalityIso2", "avatar")

    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * One instance serves all four optional string fields: firstname, lastname, gender and
     * nationalityIso2. Only the first of them is given as the field name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "firstname")

    private val avatarAdapter: JsonAdapter<PathWrapper> = moshi.adapter<PathWrapper>(
        PathWrapper::class.java, emptySet(), "avatar")

    /**
     * The capacity of 30 matches the result exactly: 21 characters for the prefix, 8 for UserItem
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserItem").append(')') }

    override fun fromJson(reader: JsonReader): UserItem {
        var id: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var gender: String? = null
        var nationalityIso2: String? = null
        var avatar: PathWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and both the key and its value are skipped. If a known key
            // repeats, its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id or avatar throws unexpectedNull here. A key that is missing
                // altogether is caught later by missingProperty.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> firstname = stringAdapter.fromJson(reader)
                2 -> lastname = stringAdapter.fromJson(reader)
                3 -> gender = stringAdapter.fromJson(reader)
                4 -> nationalityIso2 = stringAdapter.fromJson(reader)
                5 -> avatar = avatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                        "avatar", reader)
            }
        }
        reader.endObject()
        // Optional strings stay null when their keys are absent, so an object holding only id and
        // avatar is enough.
        return UserItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstname = firstname,
            lastname = lastname,
            gender = gender,
            nationalityIso2 = nationalityIso2,
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("firstname")
        // A null optional field is passed to stringAdapter unchanged, so the writer's null
        // handling decides how it appears in the output.
        stringAdapter.toJson(writer, value.firstname)
        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastname)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("nationalityIso2")
        stringAdapter.toJson(writer, value.nationalityIso2)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }
}
