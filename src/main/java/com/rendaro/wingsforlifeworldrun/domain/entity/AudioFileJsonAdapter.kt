/*
 * Converts AudioFile to and from a JSON object with seven keys. fromJson collects each key into a
 * nullable local, then checks the required fields and picks a constructor. When timeOverZero was
 * present, it calls the primary constructor directly. Otherwise it calls a defaults-aware
 * constructor found by reflection, so the declared default of timeOverZero applies, and that
 * constructor is looked up once and cached in constructorRef. toJson writes all seven keys in a
 * fixed order and refuses a null AudioFile.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioFileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioFile>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "order",
            "file",
            "fileType",
            "fileUrl",
            "snippetLength",
            "playSnippetFullLength",
            "timeOverZero"
        )

    /**
     * Shared by order, snippetLength and timeOverZero. JSON null yields null, which fromJson turns
     * into an error for each of them.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "order")

    /**
     * Nullable String adapter for file and fileType, where JSON null is kept as null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "file"
        )

    /**
     * Same String type as stringAdapter, but declared non-null because fileUrl is required; a null
     * value is rejected in fromJson.
     */
    private val fileUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fileUrl")

    /**
     * Uses the primitive boolean type for playSnippetFullLength.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "playSnippetFullLength")

    @Volatile
    private var constructorRef: Constructor<AudioFile>? = null

    override fun fromJson(reader: JsonReader): AudioFile {
        var order: Int? = null
        var file: String? = null
        var fileType: String? = null
        var fileUrl: String? = null
        var snippetLength: Int? = null
        var playSnippetFullLength: Boolean? = null
        // When the key is absent, this 0 is passed to the reflective constructor, but the mask,
        // not this value, decides what the field receives.
        var timeOverZero = 0
        // Each set bit marks a constructor parameter whose default should be used. The mask starts
        // with all bits set, and only the timeOverZero bit is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    order =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("order", "order", reader)

                1 -> file = stringAdapter.fromJson(reader)
                2 -> fileType = stringAdapter.fromJson(reader)
                3 ->
                    fileUrl =
                        fileUrlAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fileUrl", "fileUrl", reader)

                4 ->
                    snippetLength =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("snippetLength", "snippetLength", reader)

                5 ->
                    playSnippetFullLength =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "playSnippetFullLength",
                                "playSnippetFullLength",
                                reader
                            )

                6 -> {
                    timeOverZero =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeOverZero", "timeOverZero", reader)

                    // Clears bit 6, the bit for timeOverZero, the seventh parameter. This turns -1
                    // into 0xffffffbf, so the parsed value is used rather than the default.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before any required-field check, so an error is reported only after the
        // whole object has been consumed.
        reader.endObject()

        // True only when timeOverZero was read, so every parameter has an explicit value and the
        // primary constructor is enough. For example, JSON with order, fileUrl, snippetLength and
        // playSnippetFullLength but no timeOverZero leaves mask0 at -1 and takes the else branch.
        if (mask0 == 0xffffffbf.toInt()) {
            return AudioFile(
                order = order ?: throw Util.missingProperty("order", "order", reader),
                file = file,
                fileType = fileType,
                fileUrl = fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", reader),
                snippetLength =
                    snippetLength
                        ?: throw Util.missingProperty(
                            "snippetLength",
                            "snippetLength",
                            reader
                        ),
                playSnippetFullLength =
                    playSnippetFullLength
                        ?: throw Util.missingProperty(
                            "playSnippetFullLength",
                            "playSnippetFullLength",
                            reader
                        ),
                timeOverZero = timeOverZero
            )
        } else {
            // Looks up the constructor that takes the seven fields in declaration order plus an
            // Int mask and a marker. Any change to AudioFile's fields or their types must be
            // mirrored in this parameter list, or the lookup fails.
            val localConstructor: Constructor<AudioFile> =
                this.constructorRef
                    ?: AudioFile::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // Required fields are still checked here. timeOverZero is passed as 0, mask0 of -1
            // makes the constructor use the declared default, and null fills the marker slot.
            return localConstructor.newInstance(
                order ?: throw Util.missingProperty("order", "order", reader),
                file,
                fileType,
                fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", reader),
                snippetLength
                    ?: throw Util.missingProperty("snippetLength", "snippetLength", reader),
                playSnippetFullLength
                    ?: throw Util.missingProperty(
                        "playSnippetFullLength",
                        "playSnippetFullLength",
                        reader
                    ),
                timeOverZero,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AudioFile?,
    ) {
        // A null AudioFile throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes keys in the same order as options. Null file or fileType values are written as
        // null or dropped depending on the writer's serializeNulls setting.
        with(value) {
            writer.beginObject()
            writer.name("order")
            intAdapter.toJson(writer, order)
            writer.name("file")
            stringAdapter.toJson(writer, file)
            writer.name("fileType")
            stringAdapter.toJson(writer, fileType)
            writer.name("fileUrl")
            fileUrlAdapter.toJson(writer, fileUrl)
            writer.name("snippetLength")
            intAdapter.toJson(writer, snippetLength)
            writer.name("playSnippetFullLength")
            booleanAdapter.toJson(writer, playSnippetFullLength)
            writer.name("timeOverZero")
            intAdapter.toJson(writer, timeOverZero)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioFile)"
}
