/*
 * Reads and writes UserPolicy JSON objects, and any key left out takes the class default. fromJson
 * starts with every mask bit set and clears one bit for each key it reads. If all three were read
 * it calls the plain constructor; otherwise it calls Kotlin's default-arguments constructor
 * through reflection, and that constructor fills in the default for each field whose bit is still
 * set.
 */
package com.rendaro.wingsforlifeworldrun.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserPolicyJsonAdapter(moshi: Moshi) : JsonAdapter<UserPolicy>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "name",
            "type",
            "url"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    @Volatile
    private var constructorRef: Constructor<UserPolicy>? = null

    override fun fromJson(reader: JsonReader): UserPolicy? {
        reader.beginObject()
        var _name: String? = null
        var _type: String? = null
        var _url: String? = null
        // Bit 0 is name, bit 1 is type and bit 2 is url; a cleared bit means the value came from
        // the JSON.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    _type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    _url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all three bits leaves 0xFFFFFFF8. For {"name":"A"} the mask is 0xFFFFFFFE, so
        // the else branch runs and type and url take their defaults. An empty object leaves -1 and
        // every field takes its default.
        return if (mask == 0xFFFFFFF8.toInt()) {
            UserPolicy(
                    name = _name as String,
                    type = _type as String,
                    url = _url as String
            )
        } else {
            // The reflective constructor is looked up when first needed and stored in the volatile
            // field, so later calls on any thread reuse it.
            var localConstructor: Constructor<UserPolicy>? = constructorRef
            if (localConstructor == null) {
                localConstructor = UserPolicy::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Fields whose bit is still set are passed as null and replaced by their defaults; the
            // final null fills the marker parameter.
            localConstructor.newInstance(
                    _name,
                    _type,
                    _url,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserPolicy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * The capacity 32 is the label's length: 21 for the prefix, 10 for UserPolicy and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("UserPolicy")
        append(')')
    }
}
