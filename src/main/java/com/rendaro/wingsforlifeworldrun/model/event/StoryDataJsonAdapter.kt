/*
 * Reads and writes a StoryData as a JSON object with a single known key, content. Its value goes
 * to the adapter Moshi supplies for StoryContentData, which in turn parses the body list. Parsing
 * follows the same scheme as the other story adapters: unknown keys are skipped, and a one-bit
 * mask notes whether content appeared. An absent key sends construction through a reflective
 * defaults-aware constructor cached in a volatile field.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoryData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val contentAdapter: JsonAdapter<StoryContentData?> =
        moshi.adapter(StoryContentData::class.java, emptySet(), "content")

    @Volatile
    private var constructor: Constructor<StoryData>? = null

    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("StoryData").append(')')
        }

    override fun fromJson(reader: JsonReader): StoryData {
        var content: StoryContentData? = null
        // Bits still set mark parameters that take their default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    content = this.contentAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only an object containing the content key, even with a null value, reaches the direct
        // constructor. For {}, the mask stays -1 and content falls back to null through the cached
        // constructor.
        if (mask == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return StoryData(
                    content = content
            )
        } else {
            val cachedConstructor = this.constructor
            @Suppress("NAME_SHADOWING")
            val localConstructor: Constructor<StoryData> =
                cachedConstructor ?:
                    StoryData::class.java.getDeclaredConstructor(StoryContentData::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructor = it }
            // Arguments are content, then the mask, then null for the marker parameter, matching
            // the parameter types looked up just above.
            return localConstructor.newInstance(
                    content, mask, null
            )
        }
    }

    /**
     * The content key is always written, delegating its value, null or not, to the
     * StoryContentData adapter.
     */
    override fun toJson(writer: JsonWriter, value: StoryData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
