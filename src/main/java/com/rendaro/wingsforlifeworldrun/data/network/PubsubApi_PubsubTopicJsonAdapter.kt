/*
 * Converts PubsubApi.PubsubTopic to and from JSON and treats every field as required. Reading
 * fails with a JsonDataException if type, name or qos is JSON null or missing entirely. Writing
 * emits all three keys.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PubsubApi_PubsubTopicJsonAdapter(moshi: Moshi) : JsonAdapter<PubsubApi.PubsubTopic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "qos")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Int::class.java is the primitive int class, so this adapter reads with nextInt. A qos of 1
     * or 1.0 is accepted, while 1.5 or a value beyond the Int range raises a JsonDataException.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "qos")

    override fun fromJson(reader: JsonReader): PubsubApi.PubsubTopic {
        var type: String? = null
        var name: String? = null
        var qos: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type or name fails at once through unexpectedNull, reporting the
                // reader's current path. This error is distinct from the missingProperty error
                // raised after the loop when a key never appears.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> qos = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qos", "qos", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with a variable still null means its key was absent. For example,
        // {"type":"sub","name":"a"} fails here on qos.
        return PubsubApi.PubsubTopic(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            qos = qos ?: throw Util.missingProperty("qos", "qos", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PubsubApi.PubsubTopic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("qos")
        intAdapter.toJson(writer, value.qos)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PubsubApi.PubsubTopic)"
}
