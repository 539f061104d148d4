/*
 * Turns the JSON object for an AudioTrigger into an instance and writes one back out, using Moshi
 * delegate adapters for each property. fromJson reads keys in any order into local variables and
 * rejects explicit nulls for non-null fields. It also keeps a bit mask recording which defaulted
 * properties (layer, dependencies, id) were present. If all three appear, it calls the constructor
 * directly; otherwise it calls a reflective constructor that takes the mask, looked up once and
 * cached in constructorRef. toJson writes all nine keys in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class AudioTriggerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioTrigger>() {
    /**
     * selectName returns a key's index in this list, and the fromJson branches depend on that
     * order. The indices also match constructor parameter positions, so "layer" at index 3 owns
     * mask bit 0x8, "dependencies" at 7 owns 0x80 and "id" at 8 owns 0x100.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "triggerType",
            "trigger",
            "triggerNumeric",
            "layer",
            "priority",
            "ttl",
            "files",
            "dependencies",
            "id",
        )

    private val triggerTypeAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "triggerType",
        )

    /**
     * Nullable String adapter, also reused to read and write "id".
     */
    private val triggerAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "trigger",
        )

    /**
     * Uses the boxed Integer type so a JSON null reaches the variable as null instead of failing.
     */
    private val triggerNumericAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "triggerNumeric",
        )

    /**
     * One primitive-int adapter is shared by layer, priority and ttl; the "layer" name only labels
     * the lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "layer",
        )

    /**
     * The list type is built at runtime so Moshi picks the element adapter registered for
     * AudioFile.
     */
    private val filesAdapter: JsonAdapter<List<AudioFile>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AudioFile::class.java,
            ),
            emptySet(),
            "files",
        )

    private val dependenciesAdapter: JsonAdapter<List<AudioTriggerDependency>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AudioTriggerDependency::class.java,
            ),
            emptySet(),
            "dependencies",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AudioTrigger)"

    @Volatile
    private var constructorRef: Constructor<AudioTrigger>? = null

    override fun fromJson(reader: JsonReader): AudioTrigger {
        var triggerType: String? = null
        var trigger: String? = null
        var triggerNumeric: Int? = null
        // Starts at 0 so a non-null value can fill the primitive slot when the key is absent; the
        // bit still set in mask makes the constructor use its own default instead.
        var layer: Int? = 0
        var priority: Int? = null
        var ttl: Int? = null
        var files: List<AudioFile>? = null
        var dependencies: List<AudioTriggerDependency>? = null
        var id: String? = null

        // -1 has every bit set; each defaulted property clears its own bit when its key is read,
        // so set bits mean "use the default".
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this@AudioTriggerJsonAdapter.options)) {
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    triggerType = this@AudioTriggerJsonAdapter.triggerTypeAdapter.fromJson(reader)
                    if (triggerType == null) {
                        // An explicit JSON null fails here with the field name and path, while an
                        // absent key is only caught after the loop as a missing property.
                        throw Util.unexpectedNull(
                            "triggerType",
                            "triggerType",
                            reader,
                        )
                    }
                }
                1 -> trigger = this@AudioTriggerJsonAdapter.triggerAdapter.fromJson(reader)
                2 -> triggerNumeric = this@AudioTriggerJsonAdapter.triggerNumericAdapter.fromJson(reader)
                3 -> {
                    layer = this@AudioTriggerJsonAdapter.intAdapter.fromJson(reader)
                    if (layer == null) {
                        throw Util.unexpectedNull("layer", "layer", reader)
                    }
                    // Mask out bit for layer since it has a default value
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    priority = this@AudioTriggerJsonAdapter.intAdapter.fromJson(reader)
                    if (priority == null) {
                        throw Util.unexpectedNull(
                            "priority",
                            "priority",
                            reader,
                        )
                    }
                }
                5 -> {
                    ttl = this@AudioTriggerJsonAdapter.intAdapter.fromJson(reader)
                    if (ttl == null) {
                        throw Util.unexpectedNull("ttl", "ttl", reader)
                    }
                }
                6 -> {
                    files = this@AudioTriggerJsonAdapter.filesAdapter.fromJson(reader)
                    if (files == null) {
                        throw Util.unexpectedNull("files", "files", reader)
                    }
                }
                7 -> {
                    // No null check: an explicit null is stored and still clears the bit, so it
                    // overrides the default rather than falling back to it.
                    dependencies = this@AudioTriggerJsonAdapter.dependenciesAdapter.fromJson(reader)
                    // Mask out bit for deps since it has a default value
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    // Same for id: a JSON null clears bit 0x100 and reaches the constructor as
                    // null.
                    id = this@AudioTriggerJsonAdapter.triggerAdapter.fromJson(reader)
                    // Mask out bit for id since it has a default value
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        when (mask) {
            // Matches only when bits 0x8, 0x80 and 0x100 are all cleared. Example: an object
            // without "id" gives mask = -1 and ~0x8 and ~0x80 = ~0x88. That still has 0x100 set,
            // so it goes to the reflective path and id takes its default.
            0.inv() and 0x188.inv() -> {
                // All set, call c'tor
                @Suppress("UNCHECKED_CAST")
                return AudioTrigger(
                    triggerType ?: throw Util.missingProperty(
                        "triggerType",
                        "triggerType",
                        reader,
                    ),
                    trigger,
                    triggerNumeric,
                    layer as Int,
                    priority ?: throw Util.missingProperty("priority", "priority", reader),
                    ttl ?: throw Util.missingProperty("ttl", "ttl", reader),
                    files ?: throw Util.missingProperty("files", "files", reader),
                    dependencies,
                    id,
                )
            }
            else -> {
                // Default constructor mask approach.
                val localConstructor: Constructor<AudioTrigger> =
                    this.constructorRef ?: AudioTrigger::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
                // Trailing arguments are the mask, telling the constructor which parameters to
                // default, and null for the marker parameter.
                return localConstructor.newInstance(
                    triggerType ?: throw Util.missingProperty("triggerType", "triggerType", reader),
                    trigger,
                    triggerNumeric,
                    layer,
                    priority ?: throw Util.missingProperty("priority", "priority", reader),
                    ttl ?: throw Util.missingProperty("ttl", "ttl", reader),
                    files ?: throw Util.missingProperty("files", "files", reader),
                    dependencies,
                    id,
                    mask,
                    null,
                )
            }
        }
    }

    /**
     * A null value is refused rather than written; nullable fields go to their delegates as null,
     * and the writer decides how they appear.
     */
    override fun toJson(
        writer: JsonWriter,
        value: AudioTrigger?,
    ) {
        @Suppress("NAME_SHADOWING")
        val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("triggerType")
        triggerTypeAdapter.toJson(writer, value.triggerType)
        writer.name("trigger")
        triggerAdapter.toJson(writer, value.trigger)
        writer.name("triggerNumeric")
        triggerNumericAdapter.toJson(writer, value.triggerNumeric)
        writer.name("layer")
        intAdapter.toJson(writer, value.layer)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("ttl")
        intAdapter.toJson(writer, value.ttl)
        writer.name("files")
        filesAdapter.toJson(writer, value.files)
        writer.name("dependencies")
        dependenciesAdapter.toJson(writer, value.dependencies)
        writer.name("id")
        triggerAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
