/*
 * Converts Presentation to and from a JSON object with four keys, using three delegate adapters
 * from Moshi: one for UrlWrapper, one shared by header and body, and one for Button. Reading loops
 * over the names and routes each matched value to its delegate. Unknown entries are skipped,
 * absent keys stay null and repeated keys keep their last value. Writing emits image, header, body
 * and button in that fixed order, each through the same delegate that reads it.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Presentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "header", "body",
            "button")

    private val imageAdapter: JsonAdapter<UrlWrapper?> = moshi.adapter(UrlWrapper::class.java,
            emptySet(), "image")

    /**
     * header and body share this adapter because both are nullable Strings. The name header only
     * labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "header")

    private val buttonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java, emptySet(),
            "button")

    override fun fromJson(reader: JsonReader): Presentation {
        reader.beginObject()
        var image: UrlWrapper? = null
        var header: String? = null
        var body: String? = null
        var button: Button? = null
        while (reader.hasNext()) {
            // The indices 0 to 3 follow the order image, header, body, button in options. For
            // example, a "body" key selects 2 and is read as a String.
            when (reader.selectName(options)) {
                0 -> image = imageAdapter.fromJson(reader)
                1 -> header = stringAdapter.fromJson(reader)
                2 -> body = stringAdapter.fromJson(reader)
                3 -> button = buttonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Presentation(
            image = image,
            header = header,
            body = body,
            button = button,
        )
    }

    override fun toJson(writer: JsonWriter, value: Presentation?) {
        // A null Presentation throws before anything is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("header")
        stringAdapter.toJson(writer, value.header)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("button")
        buttonAdapter.toJson(writer, value.button)
        writer.endObject()
    }

    /**
     * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "Presentation" + 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Presentation").append(')')
    }
}
