/*
 * Reads and writes a StoryContentData as a JSON object whose only known key is body. Each list
 * element is decoded by the adapter Moshi supplies for StoryContentComponent, so parsing a body
 * hands off to that type's adapter one element at a time. fromJson uses a one-bit mask to track
 * whether body was present. If it was not, it falls back to a cached reflective defaults-aware
 * constructor, as the component adapter does.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoryContentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoryContentData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("body")

    /**
     * The parameterized List<StoryContentComponent> type makes Moshi build a list adapter around
     * the element adapter for StoryContentComponent.
     */
    private val listAdapter: JsonAdapter<List<StoryContentComponent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            StoryContentComponent::class.java), emptySet(), "body")

    @Volatile
    private var constructor: Constructor<StoryContentData>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("StoryContentData").append(')')
        }

    override fun fromJson(reader: JsonReader): StoryContentData {
        var body: List<StoryContentComponent>? = null
        // Bits still set mark parameters that take their default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    body = this.listAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"body":[...]} or even {"body":null} clears bit 0 and takes the direct
        // constructor. For {}, mask stays at -1, so the reflective path runs and body receives its
        // default of null.
        if (mask == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return StoryContentData(
                    body = body
            )
        } else {
            // The constructor is looked up on first use and cached. Concurrent first calls may
            // each perform the lookup.
            val cachedConstructor = this.constructor
            @Suppress("NAME_SHADOWING")
            val localConstructor: Constructor<StoryContentData> =
                cachedConstructor ?:
                    StoryContentData::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructor = it }
            return localConstructor.newInstance(
                    body, mask, null
            )
        }
    }

    /**
     * A null body is handed to the list adapter as is. The body key is written in every case.
     */
    override fun toJson(writer: JsonWriter, value: StoryContentData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        this.listAdapter.toJson(writer, value.body)
        writer.endObject()
    }
}
