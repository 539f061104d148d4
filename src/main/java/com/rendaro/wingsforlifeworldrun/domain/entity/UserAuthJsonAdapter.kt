/*
 * Builds UserAuth from JSON and writes it back through Moshi, keeping the constructor defaults of
 * the four optional fields. fromJson records in a bit mask which optional names were present. If
 * all were present, it calls the constructor directly; otherwise it invokes the Kotlin defaults
 * constructor by reflection, passing that mask so absent fields get their default values. The
 * reflected constructor is cached in constructorRef after the first such call.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

class UserAuthJsonAdapter(moshi: Moshi) : JsonAdapter<UserAuth>() {

    val options: JsonReader.Options =
        JsonReader.Options.of("name", "imageUrl", "accessToken", "tokenType", "expiresAt")

    val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "name")

    /**
     * Also reads and writes accessToken and tokenType, which share its nullable String type.
     */
    val imageUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "imageUrl")

    val expiresAtAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet<Annotation>(), "expiresAt")

    @Volatile
    var constructorRef: Constructor<UserAuth>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserAuth)"

    override fun fromJson(reader: JsonReader): UserAuth {
        var name: String? = null
        var imageUrl: String? = null
        var accessToken: String? = null
        var tokenType: String? = null
        var expiresAt: LocalDateTime? = null
        reader.beginObject()
        // Starts with every bit set. Reading imageUrl, accessToken, tokenType or expiresAt clears
        // bit 1, 2, 3 or 4 respectively, so a set bit means that field was absent. Bit 0, for
        // name, is never cleared.
        var localMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                }
                1 -> {
                    imageUrl = imageUrlAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffd.toInt()
                }
                2 -> {
                    accessToken = imageUrlAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffb.toInt()
                }
                3 -> {
                    tokenType = imageUrlAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffff7.toInt()
                }
                4 -> {
                    expiresAt = expiresAtAdapter.fromJson(reader)
                    localMask = localMask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all four optional names were seen, bits 1 to 4 are cleared and the mask equals
        // 0xffffffe1. For example, -1 becomes -3 after imageUrl, then -7, -15 and finally -31.
        if (localMask == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserAuth(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                imageUrl = imageUrl,
                accessToken = accessToken,
                tokenType = tokenType,
                expiresAt = expiresAt
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserAuth> = this.constructorRef ?:
                UserAuth::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, LocalDateTime::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The arguments mirror the parameter types looked up above: the five fields, the mask
            // telling which defaults to apply, and null for the marker parameter. name is still
            // required on this path.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                imageUrl,
                accessToken,
                tokenType,
                expiresAt,
                localMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserAuth?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("imageUrl")
        imageUrlAdapter.toJson(writer, value.imageUrl)
        writer.name("accessToken")
        imageUrlAdapter.toJson(writer, value.accessToken)
        writer.name("tokenType")
        imageUrlAdapter.toJson(writer, value.tokenType)
        writer.name("expiresAt")
        expiresAtAdapter.toJson(writer, value.expiresAt)
        writer.endObject()
    }
}
