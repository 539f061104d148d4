/*
 * Reads and writes RunTitle as a JSON object with one title key. fromJson records in a bit mask
 * whether title appeared. When it did, fromJson calls the constructor directly; otherwise it uses
 * a reflected constructor that takes the mask, so RunTitle's own default applies. That reflected
 * constructor is looked up once and cached in constructorRef.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class RunTitleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RunTitle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorRef: Constructor<RunTitle>? = null

    override fun fromJson(reader: JsonReader): RunTitle {
        var result: String? = null
        // Every bit starts set, meaning "use the default for this parameter"; clearing bit 0 marks
        // title as supplied, even when its JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This matches only when bit 0 alone is cleared, meaning title was read and no default is
        // needed.
        if (mask0 == 0xfffffffe.toInt()) {
            return RunTitle(
                title = result
            )
        } else {
            val localConstructorRef = this.constructorRef
            // The lookup runs only while the cache is empty; a race between threads just repeats
            // it and stores an equal constructor.
            val constructor: Constructor<RunTitle> = localConstructorRef ?: RunTitle::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return constructor.newInstance(
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RunTitle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * Capacity 30 fits the text exactly: 21 characters of prefix, 8 for RunTitle and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("RunTitle").append(')')
    }
}
