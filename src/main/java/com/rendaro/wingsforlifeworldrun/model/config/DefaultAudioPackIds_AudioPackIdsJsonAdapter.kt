/*
 * Converts AudioPackIds to and from a JSON object with the keys km, mi, version and count, using
 * Moshi. fromJson accepts the keys in any order and skips unknown ones. It records in a bitmask
 * which of version and count appeared. toJson writes all four keys in a fixed order. The mask
 * decides whether the plain constructor or the reflected default-argument constructor builds the
 * result, and that constructor is cached for later calls.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds.AudioPackId
import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds.AudioPackIds
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultAudioPackIds_AudioPackIdsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioPackIds>() {
    /**
     * The index of each name here is the selectName result matched in fromJson, so reordering
     * these strings would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("km", "mi", "version", "count")

    private val audioPackIdAdapter: JsonAdapter<AudioPackId> =
        moshi.adapter<AudioPackId>(AudioPackId::class.java, emptySet(), "km")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "version")

    @Volatile
    private var constructorCache: Constructor<AudioPackIds>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DefaultAudioPackIds.AudioPackIds)"

    override fun fromJson(reader: JsonReader): AudioPackIds {
        var km: AudioPackId? = null
        var mi: AudioPackId? = null
        var version: Int = 0
        var count: Int = 0
        // All bits start set; bit 2 (0x4) is cleared when version is read and bit 3 (0x8) when
        // count is read, while km and mi have no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> km = audioPackIdAdapter.fromJson(reader)
                1 -> mi = audioPackIdAdapter.fromJson(reader)
                2 -> {
                    val intValue = intAdapter.fromJson(reader)
                    // An explicit JSON null for version fails here instead of leaving the value at
                    // 0.
                    if (intValue == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    } else {
                        version = intValue
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    val intValue = intAdapter.fromJson(reader)
                    if (intValue == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    } else {
                        count = intValue
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF3 is -1 with bits 2 and 3 cleared, meaning both version and count were present.
        // If only version is present, the mask is 0xFFFFFFFB and the else branch runs.
        return if (mask0 == 0xFFFFFFF3.toInt()) {
            AudioPackIds(
                km = km,
                mi = mi,
                version = version,
                count = count,
            )
        } else {
            // The cache is read once into a local, so the null check and the call below see the
            // same constructor.
            var localConstructor = constructorCache
            if (localConstructor == null) {
                // The parameter list matches the Kotlin default-argument constructor: the four
                // fields, the mask as a third Int, then the marker.
                localConstructor = AudioPackIds::class.java.getDeclaredConstructor(
                    AudioPackId::class.java,
                    AudioPackId::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            }
            // Set bits in mask0 tell the constructor which arguments to replace with their
            // defaults; the trailing null fills the marker slot.
            localConstructor.newInstance(
                km,
                mi,
                version,
                count,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all four names in a fixed order, whatever order the input had.
     */
    override fun toJson(writer: JsonWriter, value_: AudioPackIds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("km")
        audioPackIdAdapter.toJson(writer, value_.km)
        writer.name("mi")
        audioPackIdAdapter.toJson(writer, value_.mi)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
