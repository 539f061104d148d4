/*
 * Converts Buyer objects to and from JSON objects with Moshi, mapping the keys firstname, lastname
 * and userId onto the constructor parameters of the same name. Reading walks the object once,
 * matches each key against a precomputed option table and hands the value to one shared nullable
 * String adapter. Writing emits all three keys in fixed order and passes each value, null or not,
 * to that same adapter.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BuyerJsonAdapter(moshi: Moshi) : JsonAdapter<Buyer>() {

    private val options = JsonReader.Options.of("firstname", "lastname", "userId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "firstname",
    )

    override fun fromJson(reader: JsonReader): Buyer? {
        reader.beginObject()
        var firstname: String? = null
        var lastname: String? = null
        var userId: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, whose name
            // and value are then skipped; absent keys leave their field null.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> firstname = stringAdapter.fromJson(reader)
                1 -> lastname = stringAdapter.fromJson(reader)
                2 -> userId = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return Buyer(firstname = firstname, lastname = lastname, userId = userId)
    }

    override fun toJson(writer: JsonWriter, value_: Buyer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstname"); stringAdapter.toJson(writer, value_.firstname)
        writer.name("lastname");  stringAdapter.toJson(writer, value_.lastname)
        writer.name("userId");    stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(Buyer)")
    }
}
