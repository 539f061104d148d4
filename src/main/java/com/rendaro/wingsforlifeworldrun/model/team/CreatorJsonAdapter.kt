/*
 * Converts Creator values to and from JSON objects through Moshi. fromJson matches each key
 * against the options list, collects the four values in local variables, and checks the required
 * id and avatar only after endObject. toJson writes the keys in the same fixed order. The adapters
 * for strings and PathWrapper are looked up once from Moshi and shared by every call.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "removal", "DEPRECATION")
class CreatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Creator>() {
    /**
     * The order here gives the indexes 0 to 3 that the when branches in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstname", "lastname",
      "avatar")

    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * A single nullable string adapter serves both firstname and lastname.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "firstname")

    private val avatarAdapter: JsonAdapter<PathWrapper> = moshi.adapter<PathWrapper>(
        PathWrapper::class.java, emptySet(), "avatar")

    /**
     * The capacity of 29 is the exact length: a 21-character prefix, the 7-character name Creator
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Creator").append(')') }

    override fun fromJson(reader: JsonReader): Creator {
        var id: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var avatar: PathWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped with their values. A repeated known key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id or avatar throws unexpectedNull at once. An absent key throws
                // missingProperty when the Creator is built.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> firstname = stringAdapter.fromJson(reader)
                2 -> lastname = stringAdapter.fromJson(reader)
                3 -> avatar = avatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                        "avatar", reader)
            }
        }
        reader.endObject()
        // firstname and lastname may stay null, and getFullName copes with that.
        return Creator(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstname = firstname,
            lastname = lastname,
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
        )
    }

    /**
     * A null Creator throws instead of writing JSON null. Nullable names go to stringAdapter as
     * they are.
     */
    override fun toJson(writer: JsonWriter, value: Creator?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstname)
        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastname)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }
}
