/*
 * Reads and writes a StoryContentComponent as a JSON object with four optional keys. fromJson
 * records each value it meets and clears that key's bit in a mask. When the object closes, the
 * mask decides between two paths: the plain constructor if all four keys appeared, or a reflective
 * call to the defaults-aware constructor so that absent keys get their declared defaults. That
 * constructor is looked up once and cached in a volatile field shared by all calls.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoryContentComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoryContentComponent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("component", "description",
            "text", "showMap")

    /**
     * One nullable string adapter decodes component, description and text alike.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "component")

    /**
     * javaObjectType requests the boxed Boolean class rather than the primitive one used for
     * showMap's non-null counterparts elsewhere.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "showMap")

    /**
     * Set by whichever call first needs it. Concurrent first calls may each look it up, and each
     * uses the one it found.
     */
    @Volatile
    private var constructor: Constructor<StoryContentComponent>? = null

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("StoryContentComponent").append(')')
        }

    override fun fromJson(reader: JsonReader): StoryContentComponent {
        var component: String? = null
        var description: String? = null
        var text: String? = null
        var showMap: Boolean? = null
        // Bits still set mark parameters that take their default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    component = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    text = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // Bit 3 is cleared even when the value is an explicit null. So "showMap": null
                    // leaves showMap null rather than false.
                    showMap = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared, which happens only when every key
        // appeared at least once.
        if (mask == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return StoryContentComponent(
                    component = component,
                    description = description,
                    text = text,
                    showMap = showMap
            )
        } else {
            // Example: input {"text":"Hi"} leaves mask 0xfffffffb. Bits 0, 1 and 3 stay set, so
            // component, description and showMap take their defaults of null, null and false.
            val cachedConstructor = this.constructor
            @Suppress("NAME_SHADOWING")
            val localConstructor: Constructor<StoryContentComponent> =
                cachedConstructor ?:
                    StoryContentComponent::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructor = it }
            // The mask tells the constructor which arguments to replace with defaults. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    component, description, text, showMap, mask, null
            )
        }
    }

    /**
     * All four keys are written back, so a showMap that was absent on input is written as false.
     */
    override fun toJson(writer: JsonWriter, value: StoryContentComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component")
        this.stringAdapter.toJson(writer, value.component)
        writer.name("description")
        this.stringAdapter.toJson(writer, value.description)
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.name("showMap")
        this.booleanAdapter.toJson(writer, value.showMap)
        writer.endObject()
    }
}
