/*
 * Converts a MeetupCreator to and from a JSON object with the keys id, firstname, lastname, avatar
 * and nationality. Five adapters are resolved from Moshi once, when the object is constructed.
 * Reading routes each known key to its adapter by the index returned from the options table and
 * skips unknown keys. The creator is built after the closing brace. Writing emits every key in the
 * same fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetupCreatorJsonAdapter(moshi: Moshi) : JsonAdapter<MeetupCreator>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "firstname", "lastname", "avatar", "nationality")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Same String type as stringAdapter but declared nullable, so firstname and lastname can hold
     * a JSON null while id cannot.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstname")

    private val pathWrapperAdapter: JsonAdapter<PathWrapper?> =
        moshi.adapter(PathWrapper::class.java, emptySet(), "avatar")

    private val nationalityAdapter: JsonAdapter<Nationality?> =
        moshi.adapter(Nationality::class.java, emptySet(), "nationality")

    override fun fromJson(reader: JsonReader): MeetupCreator {
        var id: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var avatar: PathWrapper? = null
        var nationality: Nationality? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Id is the only required key. A null value throws here, and an absent key throws
                // at construction below.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                1 -> firstname = nullableStringAdapter.fromJson(reader)
                2 -> lastname = nullableStringAdapter.fromJson(reader)
                3 -> avatar = pathWrapperAdapter.fromJson(reader)
                4 -> nationality = nationalityAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen leave their variables null, so an object holding only an id yields a
        // creator whose four optional fields are all null.
        return MeetupCreator(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstname = firstname,
            lastname = lastname,
            avatar = avatar,
            nationality = nationality
        )
    }

    override fun toJson(writer: JsonWriter, value: MeetupCreator?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("firstname")
        // Each key name is written before its value is handed to the adapter, null or not. Whether
        // a null pair shows in the output depends on the writer and the adapter.
        nullableStringAdapter.toJson(writer, value.firstname)
        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value.lastname)
        writer.name("avatar")
        pathWrapperAdapter.toJson(writer, value.avatar)
        writer.name("nationality")
        nationalityAdapter.toJson(writer, value.nationality)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 matches the result: 21 for the prefix, 13 for the type name and 1 for the
        // parenthesis.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("MeetupCreator").append(')')
        return sb.toString()
    }
}
