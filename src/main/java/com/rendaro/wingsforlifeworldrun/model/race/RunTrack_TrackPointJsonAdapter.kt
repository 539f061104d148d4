/*
 * Reads and writes one track point as a JSON object with "lat" and "lon", both handled by a single
 * boxed Double adapter. While reading, a bitmask records which keys were seen, so missing ones can
 * fall back to the TrackPoint constructor defaults. Writing always emits both keys.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RunTrack_TrackPointJsonAdapter(moshi: Moshi) : JsonAdapter<RunTrack.TrackPoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "lat")

    /**
     * Filled on the first read that lacks a key and reused afterwards. It is volatile so other
     * threads see the stored constructor; a race only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<RunTrack.TrackPoint>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RunTrack.TrackPoint").append(')')
    }

    override fun fromJson(reader: JsonReader): RunTrack.TrackPoint {
        var latitude: Double? = null
        var longitude: Double? = null

        reader.beginObject()
        // Starts with all bits set. Bit 0 is cleared when "lat" is read and bit 1 when "lon" is
        // read, so a bit that stays set tells the constructor to use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    latitude = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    longitude = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both keys present, -1 with bits 0 and 1 cleared equals 0xfffffffc, so the
        // plain constructor runs. With only "lat" present, bit 1 stays set and the mask path is
        // taken.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RunTrack.TrackPoint(
                lat = latitude,
                lon = longitude
            )
        } else {
            val localConstructor: Constructor<RunTrack.TrackPoint> = this.constructorCache ?:
            RunTrack.TrackPoint::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
            also { this.constructorCache = it }
            localConstructor.newInstance(
                latitude,
                longitude,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RunTrack.TrackPoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value_.lon)
        writer.endObject()
    }
}
