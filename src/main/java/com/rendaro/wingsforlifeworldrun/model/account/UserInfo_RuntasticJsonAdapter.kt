/*
 * Converts a JSON object with a single boolean connected key to and from UserInfo.Runtastic,
 * skipping any other key. The key is required: if it is absent, missingProperty is thrown once the
 * object is closed.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserInfo_RuntasticJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo.Runtastic>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("connected")

    /**
     * The primitive boolean type is requested, and its Moshi adapter fails on a JSON null inside
     * nextBoolean before the unexpectedNull check runs; a string such as "true" also fails.
     */
    private val connectedAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "connected")

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(" + "UserInfo.Runtastic" + ')') }

    override fun fromJson(reader: JsonReader): UserInfo.Runtastic {
        var connected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(this.options)) {
            -1 -> {
                // unknown name: skip it together with its value
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                connected = this.connectedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connected", "connected", reader)
            }
        }
        reader.endObject()
        return UserInfo.Runtastic(
                connected = connected ?: throw Util.missingProperty("connected", "connected", reader)
        )
    }

    /**
     * Writes connected as a JSON boolean; a null Runtastic throws.
     */
    override fun toJson(writer: JsonWriter, runtastic: UserInfo.Runtastic?) {
        if (runtastic == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("connected")
        connectedAdapter.toJson(writer, runtastic.connected)
        writer.endObject()
    }
}
