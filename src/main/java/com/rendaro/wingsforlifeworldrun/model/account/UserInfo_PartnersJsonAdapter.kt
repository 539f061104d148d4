/*
 * Converts the partners JSON object, which holds only a runtastic entry, to and from
 * UserInfo.Partners. Any other key is skipped with its value. runtastic must be present and
 * non-null, or reading fails.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserInfo_PartnersJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo.Partners>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("runtastic")

    /**
     * Decoding of the nested object is delegated to whatever adapter the Moshi instance provides
     * for UserInfo.Runtastic.
     */
    private val runtasticAdapter: JsonAdapter<UserInfo.Runtastic?> =
        moshi.adapter(UserInfo.Runtastic::class.java, emptySet(), "runtastic")

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(" + "UserInfo.Partners" + ')') }

    override fun fromJson(reader: JsonReader): UserInfo.Partners {
        var runtastic: UserInfo.Runtastic? = null
        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                // unknown name: skip it together with its value
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // An explicit null throws unexpectedNull here; absence throws missingProperty
                // after endObject, so an empty object {} fails too.
                runtastic = runtasticAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runtastic", "runtastic", reader)
            }
        }
        reader.endObject()
        return UserInfo.Partners(
                runtastic = runtastic ?: throw Util.missingProperty("runtastic", "runtastic", reader)
        )
    }

    /**
     * Null input throws; nullable use requires wrapping with nullSafe().
     */
    override fun toJson(writer: JsonWriter, partners: UserInfo.Partners?) {
        if (partners == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("runtastic")
        runtasticAdapter.toJson(writer, partners.runtastic)
        writer.endObject()
    }
}
