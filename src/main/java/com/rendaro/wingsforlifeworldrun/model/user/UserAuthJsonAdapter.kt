/*
 * Reads and writes UserAuth JSON with Moshi, keeping the data class defaults for keys that are
 * absent. fromJson records in a bitmask which optional keys it saw. If all four appeared, it calls
 * the normal constructor. Otherwise it passes the mask to Kotlin's default-argument constructor,
 * which it finds by reflection once and caches in constructorRef. name is the only required key,
 * and toJson writes all five keys in declared order.
 */
package com.rendaro.wingsforlifeworldrun.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime
import java.util.Objects

class UserAuthJsonAdapter(moshi: Moshi) : JsonAdapter<UserAuth>() {

    /**
     * Index order here drives both the when branches and the mask bits: index n clears bit n,
     * whose value is 1 shl n.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "name", "imageUrl", "accessToken", "tokenType",
        "expiresAt"
    )

    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    /**
     * Uses the same String class as stringAdapter but typed nullable, so imageUrl, accessToken and
     * tokenType accept JSON null.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "imageUrl"
    )

    /**
     * Depends on a LocalDateTime adapter being available from the given Moshi instance.
     */
    val localDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(
        LocalDateTime::class.java, emptySet(),
        "expiresAt"
    )

    @Volatile
    var constructorRef: Constructor<UserAuth>? = null

    override fun fromJson(reader: JsonReader): UserAuth? {
        reader.beginObject()
        var name: String? = null
        var imageUrl: String? = null
        var accessToken: String? = null
        var tokenType: String? = null
        var expiresAt: LocalDateTime? = null
        // All bits start set, and each optional key found clears its bit; a bit still set tells
        // the default-argument constructor to use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name",
                    reader
                )
                1 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through instead of the default.
                    mask = mask and 2.inv()
                }
                2 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    tokenType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    expiresAt = localDateTimeAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -31 is -1 with bits 2, 4, 8 and 16 cleared (-1 - 30), meaning all four optional keys
        // were present and no defaults are needed.
        if (mask == -31) {
            return UserAuth(
                name = name ?: throw Util.missingProperty(
                    "name", "name",
                    reader
                ),
                imageUrl = imageUrl,
                accessToken = accessToken,
                tokenType = tokenType,
                expiresAt = expiresAt
            )
        }
        var constructorRef =
            this.constructorRef
        if (constructorRef == null) {
            // The parameters are the five properties, then the int mask and the marker type that
            // Kotlin's default-argument constructor takes.
            constructorRef = UserAuth::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                LocalDateTime::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        // For example, JSON with only name and imageUrl gives mask = -1 and 2.inv() = -3, so
        // accessToken, tokenType and expiresAt take their defaults; the trailing null fills the
        // marker slot.
        return constructorRef.newInstance(
            name ?: throw Util.missingProperty(
                "name", "name",
                reader
            ), imageUrl, accessToken, tokenType, expiresAt, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserAuth?) {
        // A null value throws NullPointerException with this message; the output does not keep the
        // difference between an absent key and a null one, since every property is written.
        val dataClass = Objects.requireNonNull<UserAuth>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, dataClass.name)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, dataClass.imageUrl)
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, dataClass.accessToken)
        writer.name("tokenType")
        nullableStringAdapter.toJson(writer, dataClass.tokenType)
        writer.name("expiresAt")
        localDateTimeAdapter.toJson(writer, dataClass.expiresAt)
        writer.endObject()
    }

    override fun toString(): String {
        // Builds GeneratedJsonAdapter(UserAuth) in a builder sized to its exact length.
        return StringBuilder("GeneratedJsonAdapter(".length + "UserAuth".length + 1)
            .append("GeneratedJsonAdapter(")
            .append("UserAuth")
            .append(')')
            .toString()
    }
}
