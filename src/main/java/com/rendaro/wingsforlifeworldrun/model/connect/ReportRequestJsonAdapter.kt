/*
 * Reads and writes ReportRequest as a JSON object with the keys moderationReasonId, resourceId and
 * message. The two ids are required strings, and message may be null or missing. A mask records
 * whether message was present. If it was, the constructor is called directly; otherwise the Kotlin
 * default-argument constructor, found by reflection and cached in constructorCache, supplies
 * message's default of null.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("moderationReasonId", "resourceId", "message")

    /**
     * Reused for resourceId as well, since both required fields are plain strings.
     */
    private val moderationReasonIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "moderationReasonId")

    /**
     * Nullable String adapter, so a JSON null for message is kept as null.
     */
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Caches the reflected default-argument constructor; volatile makes a stored value visible to
     * other threads.
     */
    @Volatile
    private var constructorCache: Constructor<ReportRequest>? = null

    override fun toString(): String =
        buildString(capacity = 35) {
            // Capacity 35 is the exact length of the prefix (21), the name (13) and the closing
            // paren.
            append("GeneratedJsonAdapter(").append("ReportRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): ReportRequest {
        reader.beginObject()
        var moderationReasonId: String? = null
        var resourceId: String? = null
        var message: String? = null
        // All bits are set at first. Bit 2 (0x04) is the third parameter, message, and it is
        // cleared whenever the message key appears, even with a null value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    moderationReasonId =
                        moderationReasonIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "moderationReasonId",
                            "moderationReasonId",
                            reader,
                        )
                1 ->
                    resourceId =
                        moderationReasonIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "resourceId",
                            "resourceId",
                            reader,
                        )
                2 -> {
                    // A null is accepted here, unlike for the two ids.
                    message = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with only bit 2 cleared, meaning message was present, so the direct
        // constructor receives whatever was read, null included.
        return if (mask0 == 0xfffffffb.toInt()) {
            @Suppress("UNCHECKED_CAST")
            ReportRequest(
                moderationReasonId =
                    moderationReasonId ?: throw Util.missingProperty(
                        "moderationReasonId",
                        "moderationReasonId",
                        reader,
                    ),
                resourceId =
                    resourceId ?: throw Util.missingProperty(
                        "resourceId",
                        "resourceId",
                        reader,
                    ),
                message = message,
            )
        } else {
            // Reached when message was absent; this constructor takes the three values, the int
            // mask and a marker. Example: {"moderationReasonId":"r","resourceId":"x"} leaves mask0
            // at -1, so bit 2 tells the constructor to use message's default, null.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<ReportRequest> =
                this.constructorCache ?: ReportRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorCache = it }
            // The required ids are checked before the reflective call, so a missing one fails with
            // missingProperty just as in the direct branch.
            localConstructor.newInstance(
                moderationReasonId ?: throw Util.missingProperty(
                    "moderationReasonId",
                    "moderationReasonId",
                    reader,
                ),
                resourceId ?: throw Util.missingProperty("resourceId", "resourceId", reader),
                message,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReportRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("moderationReasonId")
        moderationReasonIdAdapter.toJson(writer, value.moderationReasonId)
        writer.name("resourceId")
        moderationReasonIdAdapter.toJson(writer, value.resourceId)
        // A null message is passed to the writer, which by default omits the key unless
        // serializeNulls is set.
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
