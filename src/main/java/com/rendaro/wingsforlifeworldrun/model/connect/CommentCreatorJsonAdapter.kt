/*
 * Reads and writes CommentCreator as a JSON object through Moshi, and only id is required.
 * fromJson collects keys into locals and builds the object after endObject, while toJson writes
 * the four properties in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CommentCreator].
 */
class CommentCreatorJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCreator>() {

    /**
     * Indexes 0 to 3 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "firstname",
        "lastnameShort",
        "avatar"
    )

    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * One plain String adapter serves firstname, lastnameShort and avatar. None of the three is
     * null-checked, which matches their nullable properties.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "firstname")

    /**
     * A later duplicate of a key overwrites the earlier value. An explicit null id throws
     * unexpectedNull, and an absent id throws missingProperty once the object is closed.
     */
    override fun fromJson(reader: JsonReader): CommentCreator {
        var id: String? = null
        var firstname: String? = null
        var lastnameShort: String? = null
        var avatar: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> firstname = stringAdapter.fromJson(reader)
                2 -> lastnameShort = stringAdapter.fromJson(reader)
                3 -> avatar = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CommentCreator(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstname = firstname,
            lastnameShort = lastnameShort,
            avatar = avatar
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentCreator?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id"); idAdapter.toJson(writer, value.id)
        writer.name("firstname"); stringAdapter.toJson(writer, value.firstname)
        writer.name("lastnameShort"); stringAdapter.toJson(writer, value.lastnameShort)
        writer.name("avatar"); stringAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }

    /**
     * 36 is 21 characters of "GeneratedJsonAdapter(" plus 14 of "CommentCreator" plus 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CommentCreator").append(')')
    }
}
