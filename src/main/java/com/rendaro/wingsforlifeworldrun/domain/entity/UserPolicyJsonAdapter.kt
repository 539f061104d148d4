/*
 * Converts UserPolicy to and from JSON objects keyed name, type and url, using one String adapter
 * for all three. fromJson reads the keys in any order, rejects explicit nulls, skips unknown keys
 * and records in a bit mask which fields arrived. toJson always writes all three keys in a fixed
 * order. When any key is absent, the object is built through the Kotlin synthetic defaults
 * constructor, which is looked up once by reflection and cached.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserPolicyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPolicy>() {
    /**
     * selectName returns indices 0, 1 and 2 for name, type and url in this order, so the when
     * branches and mask bit numbers depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    @Volatile
    private var constructorRef: Constructor<UserPolicy>? = null

    override fun fromJson(reader: JsonReader): UserPolicy {
        var name: String? = null
        var type: String? = null
        var url: String? = null
        // Starts with every bit set; bit i is cleared when field i is read, and a bit still set
        // tells the defaults constructor to use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name", "name", reader,
                        )
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type", "type", reader,
                        )
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    url =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "url", "url", reader,
                        )
                    mask = mask and (1 shl 2).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, meaning all three keys were present, so the plain
        // constructor runs; for example, a missing url leaves mask at -4 and takes the else
        // branch, which supplies an empty url.
        return if (mask == -8) {
            UserPolicy(
                name = name as String,
                type = type as String,
                url = url as String,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            (this.constructorRef
                ?: UserPolicy::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it })
                .newInstance(
                    name,
                    type,
                    url,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserPolicy?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserPolicy)"
}
