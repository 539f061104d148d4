/*
 * Converts AudioTrigger values to and from JSON objects with nine keys, using one adapter per
 * field type, including list adapters that hand each AudioFile and AudioTriggerDependency element
 * to the adapters Moshi supplies. fromJson records in a bit mask whether layer, dependencies and
 * id appeared, the three parameters with defaults. triggerType, priority, ttl and files are
 * required, while trigger and triggerNumeric stay null when absent. Depending on the mask it calls
 * the constructor directly or a cached reflective one that applies the defaults; toJson writes
 * every key in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioTriggerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioTrigger>() {
    /**
     * Order matters: the when branches 0 to 8 in fromJson follow these positions, and positions 3,
     * 7 and 8 are tied to mask bits 0x8, 0x80 and 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "triggerType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(), "trigger")

    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "triggerNumeric")

    /**
     * Non-nullable adapter reused for layer, priority and ttl, so an explicit JSON null for any of
     * them throws unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(), "layer")

    private val listOfAudioFileAdapter: JsonAdapter<List<AudioFile>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AudioFile::class.java),
            emptySet(), "files")

    /**
     * Typed as a nullable list, unlike the files adapter, so a JSON null for dependencies is
     * accepted and kept.
     */
    private val listOfAudioTriggerDependencyAdapter: JsonAdapter<List<AudioTriggerDependency>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            AudioTriggerDependency::class.java), emptySet(), "dependencies")

    /**
     * Filled on the first input that omits a defaulted key and reused afterwards; volatile so
     * other threads see the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AudioTrigger>? = null

    override fun fromJson(reader: JsonReader): AudioTrigger {
        // All bits set at start; reading layer clears 0x8, dependencies 0x80 and id 0x100, and no
        // other key touches the mask.
        var _mask0 = -1
        return reader.run {beginObject()
                var triggerType: String? = null
                var trigger: String? = null
                var triggerNumeric: Int? = null
                // The 0 is only a placeholder: when layer is absent its bit stays set and the
                // reflective constructor substitutes the declared default instead.
                var layer: Int = 0
                // priority and ttl have no default, so they start null to detect absence and are
                // read with the non-null int adapter below.
                var priority: Int? = null
                var ttl: Int? = null
                var files: List<AudioFile>? = null
                var dependencies: List<AudioTriggerDependency>? = null
                var id: String? = null
                while (hasNext()) {
                    when (selectName(options)) {
                        -1 -> {
                            // Unknown name, skip it.
                            skipName()
                            skipValue()
                        }
                        0 -> {
                            triggerType = stringAdapter.fromJson(this)
                                    ?: throw Util.unexpectedNull("triggerType", "triggerType", this)
                        }
                        1 -> {
                            trigger = nullableStringAdapter.fromJson(this)
                        }
                        2 -> {
                            triggerNumeric = nullableIntegerAdapter.fromJson(this)
                        }
                        3 -> {
                            layer = intAdapter.fromJson(this)
                                    ?: throw Util.unexpectedNull("layer", "layer", this)
                            _mask0 = _mask0 and (0x8u).inv().toInt()
                        }
                        4 -> {
                            priority = intAdapter.fromJson(this)
                                    ?: throw Util.unexpectedNull("priority", "priority", this)
                        }
                        5 -> {
                            ttl = intAdapter.fromJson(this)
                                    ?: throw Util.unexpectedNull("ttl", "ttl", this)
                        }
                        6 -> {
                            files = listOfAudioFileAdapter.fromJson(this)
                                    ?: throw Util.unexpectedNull("files", "files", this)
                        }
                        7 -> {
                            dependencies = listOfAudioTriggerDependencyAdapter.fromJson(this)
                            // Cleared even for an explicit null, so a null in the input replaces
                            // the default.
                            _mask0 = _mask0 and (0x80u).inv().toInt()
                        }
                        8 -> {
                            id = nullableStringAdapter.fromJson(this)
                            _mask0 = _mask0 and (0x100u).inv().toInt()
                        }
                    }
                }
                endObject()
                // 0xfffffe77 is -1 with 0x8|0x80|0x100 = 0x188 cleared, true only when layer,
                // dependencies and id were all present; e.g. an object with only triggerType,
                // priority, ttl and files keeps the mask at -1 and goes the reflective way.
                if (_mask0 == 0xfffffe77.toInt()) {
                    // All parameters with defaults are set, invoke the constructor directly
                    AudioTrigger(
                            triggerType = triggerType
                                ?: throw Util.missingProperty("triggerType", "triggerType", this),
                            trigger = trigger,
                            triggerNumeric = triggerNumeric,
                            layer = layer,
                            priority = priority
                                ?: throw Util.missingProperty("priority", "priority", this),
                            ttl = ttl
                                ?: throw Util.missingProperty("ttl", "ttl", this),
                            files = files
                                ?: throw Util.missingProperty("files", "files", this),
                            dependencies = dependencies,
                            id = id
                    )
                } else {
                    // Reflectively invoke the synthetic defaults constructor
                    @Suppress("UNCHECKED_CAST")
                    val localConstructor: Constructor<AudioTrigger> = this@AudioTriggerJsonAdapter.constructorRef ?:
                            AudioTrigger::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
                    List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                      // Caches the constructor whose signature lists the nine fields, an int mask
                      // and the marker; the primitive and boxed Int types there must match the
                      // class exactly, or getDeclaredConstructor throws.
                      this@AudioTriggerJsonAdapter.constructorRef = it }
                    // Passes the mask so parameters whose bit is still set take defaults, with
                    // null in the marker slot; the required fields are checked first, and each
                    // absent one throws missingProperty naming it.
                    localConstructor.newInstance(
                            triggerType ?:
                            throw Util.missingProperty("triggerType", "triggerType", this),
                            trigger,
                            triggerNumeric,
                            layer,
                            priority ?:
                            throw Util.missingProperty("priority", "priority", this),
                            ttl ?:
                            throw Util.missingProperty("ttl", "ttl", this),
                            files ?:
                            throw Util.missingProperty("files", "files", this),
                            dependencies,
                            id,
                            _mask0,
                            null
                    )
                }
            }
    }

    /**
     * Throws on a null value; layer, priority and ttl are written through the primitive int
     * adapter, the other nullable fields through nullable-aware adapters.
     */
    override fun toJson(writer: JsonWriter, value: AudioTrigger?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {beginObject()
                writer.name("triggerType")
                stringAdapter.toJson(writer, value.triggerType)
                writer.name("trigger")
                nullableStringAdapter.toJson(writer, value.trigger)
                writer.name("triggerNumeric")
                nullableIntegerAdapter.toJson(writer, value.triggerNumeric)
                writer.name("layer")
                intAdapter.toJson(writer, value.layer)
                writer.name("priority")
                intAdapter.toJson(writer, value.priority)
                writer.name("ttl")
                intAdapter.toJson(writer, value.ttl)
                writer.name("files")
                listOfAudioFileAdapter.toJson(writer, value.files)
                writer.name("dependencies")
                listOfAudioTriggerDependencyAdapter.toJson(writer, value.dependencies)
                writer.name("id")
                nullableStringAdapter.toJson(writer, value.id)
                endObject()
            }
    }

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("AudioTrigger").append(')') }
}
