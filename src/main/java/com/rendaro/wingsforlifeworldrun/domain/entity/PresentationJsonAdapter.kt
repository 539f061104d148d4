/*
 * Converts Presentation to and from a JSON object with "image", "header", "body" and "button"
 * keys. Each value goes to a nullable adapter for UrlWrapper, String or Button taken from the
 * supplied Moshi. fromJson starts every field at null and fills fields as their names appear, in
 * any order. It skips unknown names with their values, and no key is required. toJson writes all
 * four keys in the order of the options list.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Presentation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "header", "body",
      "button")

    private val urlWrapperAdapter: JsonAdapter<UrlWrapper?> =
      moshi.adapter(UrlWrapper::class.java, emptySet(), "image")

    /**
     * A single String adapter serves both "header" and "body"; the name passed here only labels
     * Moshi's error messages and does not limit which key the adapter reads.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "header")

    private val buttonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java, emptySet(),
      "button")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Presentation").append(')')
    }

    override fun fromJson(reader: JsonReader): Presentation {
        var image: UrlWrapper? = null
        var header: String? = null
        var body: String? = null
        var button: Button? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = urlWrapperAdapter.fromJson(reader)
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
            button = button
        )
    }

    override fun toJson(writer: JsonWriter, value: Presentation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed to the child adapters as null, so they are written as JSON null
        // unless the writer's serializeNulls setting makes it drop them.
        writer.beginObject()
        writer.name("image")
        urlWrapperAdapter.toJson(writer, value.image)
        writer.name("header")
        stringAdapter.toJson(writer, value.header)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("button")
        buttonAdapter.toJson(writer, value.button)
        writer.endObject()
    }
}
