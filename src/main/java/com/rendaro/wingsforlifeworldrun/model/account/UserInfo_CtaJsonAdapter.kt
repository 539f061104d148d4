/*
 * Converts between a JSON object with text, link and target string keys and UserInfo.Cta. fromJson
 * accepts the keys in any order, skips unknown ones, and builds the value after the closing brace.
 * toJson writes the three keys in a fixed order. All three keys are required and must be non-null.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserInfo_CtaJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo.Cta>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("text", "link", "target")

    /**
     * One nullable String delegate serves all three fields; nulls are rejected in fromJson.
     */
    private val textAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(" + "UserInfo.Cta" + ')') }

    override fun fromJson(reader: JsonReader): UserInfo.Cta {
        var text: String? = null
        var link: String? = null
        var target: String? = null

        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(this.options)) {
            -1 -> {
                // unknown name: skip it together with its value
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // A JSON null throws unexpectedNull at once, whereas an absent key gets through
                // the loop and fails in missingProperty below; for example {"text":"x","link":"y"}
                // fails on target.
                text = this.textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
            }
            1 -> {
                link = this.textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
            }
            2 -> {
                target = this.textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
            }
        }

        reader.endObject()
        return UserInfo.Cta(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                link = link ?: throw Util.missingProperty("link", "link", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    /**
     * A null Cta throws, so nullable Cta values need the adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, cta: UserInfo.Cta?) {
        if (cta == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("text")
        this.textAdapter.toJson(writer, cta.text)
        writer.name("link")
        this.textAdapter.toJson(writer, cta.link)
        writer.name("target")
        this.textAdapter.toJson(writer, cta.target)
        writer.endObject()
    }
}
