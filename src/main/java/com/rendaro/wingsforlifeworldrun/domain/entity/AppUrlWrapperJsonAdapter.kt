/*
 * Reads and writes AppUrlWrapper as a JSON object with the keys urlApp and urlWeb, both optional.
 * fromJson leaves a field null when its key is missing or holds null, and skips unknown keys.
 * toJson writes urlApp then urlWeb and throws on a null wrapper.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppUrlWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppUrlWrapper>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("urlApp", "urlWeb")

    /**
     * One String adapter serves both fields. The Moshi String adapter passes JSON null through as
     * null, so neither branch in fromJson adds a null check.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "urlApp"
        )

    override fun fromJson(reader: JsonReader): AppUrlWrapper {
        var urlApp: String? = null
        var urlWeb: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urlApp = stringAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value for that field.
                1 -> urlWeb = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppUrlWrapper(
            urlApp = urlApp,
            urlWeb = urlWeb,
        )
    }

    /**
     * Whether a null field appears as an explicit null or is dropped depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AppUrlWrapper?): Unit =
        (value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
            .let { appUrlWrapper_ ->
                writer.beginObject()
                writer.name("urlApp")
                stringAdapter.toJson(writer, appUrlWrapper_.urlApp)
                writer.name("urlWeb")
                stringAdapter.toJson(writer, appUrlWrapper_.urlWeb)
                writer.endObject()
            }

    override fun toString(): String = "GeneratedJsonAdapter(AppUrlWrapper)"
}
