package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonErrors

/**
 * Reads and writes UserInfo.Partners. A "partners" object without "runtastic" fails the whole
 * UserInfo parse, whereas omitting "partners" entirely leaves it null.
 */
class UserInfo_PartnersJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo.Partners>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("runtastic")

    private val runtasticAdapter: JsonAdapter<UserInfo.Runtastic?> =
        moshi.adapter(UserInfo.Runtastic::class.java, emptySet(), "runtastic")

    /**
     * The capacity matches the result: 21 + 17 ("UserInfo.Partners") + 1 = 39.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(" + "UserInfo.Partners" + ')') }

    override fun fromJson(reader: JsonReader): UserInfo.Partners {
        var runtastic: UserInfo.Runtastic? = null
        reader.f()
        while (reader.r()) when (reader.f0(options)) {
            -1 -> {
                // unknown name: skip it together with its value
                reader.m0()
                reader.n0()
            }
            0 -> {
                runtastic = runtasticAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("runtastic", "runtastic", reader)
            }
        }
        reader.j()
        return UserInfo.Partners(
                runtastic = runtastic ?: throw JsonErrors.missingProperty("runtastic", "runtastic", reader)
        )
    }

    override fun toJson(writer: JsonWriter, partners: UserInfo.Partners?) {
        if (partners == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.f()
        writer.s("runtastic")
        runtasticAdapter.toJson(writer, partners.runtastic)
        writer.q()
    }
}
