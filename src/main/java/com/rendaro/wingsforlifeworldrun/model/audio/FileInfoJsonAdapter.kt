/*
 * Reads and writes FileInfo as a JSON object with keys file, fileUrl, source, duration and
 * triggerId. No parameter has a default, so fromJson needs no mask or reflection. It gathers each
 * key into a nullable local and skips unknown keys. After the object closes, it calls the
 * constructor with every field except source checked for presence. toJson writes the five keys in
 * a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FileInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "file",
            "fileUrl",
            "source",
            "duration",
            "triggerId",
    )

    /**
     * Serves file, fileUrl and triggerId; a JSON null for any of them throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "file")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(), "source")

    /**
     * Primitive Long adapter, so a JSON null for duration is turned into unexpectedNull below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(), "duration")

    override fun fromJson(reader: JsonReader): FileInfo = reader.run {
            beginObject()
            // Named file_ rather than file; error messages report it under that name alongside the
            // JSON key file.
            var file_: String? = null
            var fileUrl: String? = null
            var source: String? = null
            // Boxed Long so that null can mark a duration not yet seen.
            var duration: Long? = null
            var triggerId: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        file_ = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("file_", "file", this)
                    }
                    1 -> {
                        fileUrl = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("fileUrl", "fileUrl", this)
                    }
                    2 -> {
                        // source is the only optional field: absent and explicit null both leave
                        // it null.
                        source = nullableStringAdapter.fromJson(this)
                    }
                    3 -> {
                        duration = longAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("duration", "duration", this)
                    }
                    4 -> {
                        triggerId = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("triggerId", "triggerId", this)
                    }
                }
            }
            endObject()
            // Each required field still null here was never present and throws missingProperty
            // with its property and JSON names; e.g. an object lacking triggerId fails even if the
            // other four are valid.
            FileInfo(
                    file_ ?: throw Util.missingProperty("file_", "file", this),
                    fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", this),
                    source,
                    duration ?: throw Util.missingProperty("duration", "duration", this),
                    triggerId ?: throw Util.missingProperty("triggerId", "triggerId", this)
            )
        }

    /**
     * A null value throws rather than writing JSON null; wrap with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: FileInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("file")
            stringAdapter.toJson(writer, value.file)
            writer.name("fileUrl")
            stringAdapter.toJson(writer, value.fileUrl)
            writer.name("source")
            nullableStringAdapter.toJson(writer, value.source)
            writer.name("duration")
            longAdapter.toJson(writer, value.duration)
            writer.name("triggerId")
            stringAdapter.toJson(writer, value.triggerId)
            endObject()
        }
    }

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("FileInfo").append(')') }
}
