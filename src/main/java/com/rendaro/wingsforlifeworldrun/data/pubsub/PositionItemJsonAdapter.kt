/*
 * Converts PositionItem objects to and from JSON with short keys, each mapped to one constructor
 * parameter. fromJson reads keys in any order into local variables and tracks in a bit mask which
 * parameters with defaults were present. If every one of them arrived, it calls the constructor
 * directly. Otherwise it calls a defaults constructor that receives the mask; that constructor is
 * found by reflection and cached in constructorRef. toJson emits all twelve keys in the same order
 * as the options list.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import bh.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import zg.m_2
import zg.o_2

class PositionItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PositionItem>() {
    /**
     * selectName returns a key's index in this list, so the when branches in fromJson use these
     * positions: 0 is id, 1 is pos, and so on through 11 for t.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "pos", "accP", "accE", "actType", "actConf", "bat", "chg", "hdg", "mps", "m", "t")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    val listAdapter: JsonAdapter<List<Double>> = moshi.adapter(
        o_2.e(
            List::class.java,
            Double::class.javaObjectType
        ), emptySet(), "positionArray")
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latLngAccuracy")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "activityType")
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "charging")
    @Volatile
    var constructorRef: Constructor<PositionItem>? = null
    override fun toString(): String = "GeneratedJsonAdapter(PositionItem)"

    override fun fromJson(reader: JsonReader): PositionItem {
        reader.beginObject()
        // Starts with every bit set; reading a key whose parameter has a default clears the bit at
        // that parameter's position, so a bit still set later means the value was absent.
        var mask0 = -1
        // Fields with defaults start at zero, false or null only to fill constructor slots when
        // absent; positionArray, distanceInMeter and timestamp start null so their absence is
        // caught at construction.
        var id: Long? = 0L
        var positionArray: List<Double>? = null
        var latLngAccuracy: Double? = 0.0
        var elevationAccuracy: Double? = 0.0
        var activityType: String? = null
        var activityConfidence: Double? = 0.0
        var battery: Double? = 0.0
        var charging: Boolean? = false
        var heading: Double? = 0.0
        var meterPerSecond: Double? = 0.0
        var distanceInMeter: Double? = null
        var timestamp: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra JSON
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-nullable field throws the error built by
                    // b_2.p, naming both the property and the JSON key.
                    id = longAdapter.fromJson(reader) ?:
                            throw b_2.p("id", "id", reader)
                    // Clears bit 0, the position of id in the constructor.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // No bit is cleared for positionArray because it has no default; if it never
                // arrives, construction throws instead.
                1 -> positionArray = listAdapter.fromJson(reader) ?:
                        throw b_2.p("positionArray", "pos", reader)
                2 -> {
                    latLngAccuracy = doubleAdapter.fromJson(reader) ?:
                            throw b_2.p("latLngAccuracy", "accP", reader)
                    // Bits 2 through 9 follow parameter order: accP clears bit 2, accE bit 3, and
                    // so on up to mps, which clears bit 9.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    elevationAccuracy = doubleAdapter.fromJson(reader) ?:
                            throw b_2.p("elevationAccuracy", "accE", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    activityType = stringAdapter.fromJson(reader) ?:
                            throw b_2.p("activityType", "actType", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    activityConfidence = doubleAdapter.fromJson(reader) ?:
                            throw b_2.p("activityConfidence", "actConf", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    battery = doubleAdapter.fromJson(reader) ?:
                            throw b_2.p("battery", "bat", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    charging = booleanAdapter.fromJson(reader) ?:
                            throw b_2.p("charging", "chg", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    heading = doubleAdapter.fromJson(reader) ?:
                            throw b_2.p("heading", "hdg", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    meterPerSecond = doubleAdapter.fromJson(reader) ?:
                            throw b_2.p("meterPerSecond", "mps", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                // distanceInMeter and timestamp, like pos, are required and touch no mask bits.
                10 -> distanceInMeter = doubleAdapter.fromJson(reader) ?:
                        throw b_2.p("distanceInMeter", "m", reader)
                11 -> timestamp = longAdapter.fromJson(reader) ?:
                        throw b_2.p("timestamp", "t", reader)
            }
        }
        reader.endObject()
        // With bits 0 and 2 to 9 cleared and bit 1 plus bits 10 to 31 still set, -1 becomes
        // 0xfffffc02; any missing defaultable key leaves an extra bit set and sends the read down
        // the reflective path.
        return if (mask0 == 0xfffffc02.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PositionItem(
                id = id!!,
                positionArray = positionArray ?: throw b_2.i("positionArray", "pos", reader),
                latLngAccuracy = latLngAccuracy!!,
                elevationAccuracy = elevationAccuracy!!,
                activityType = activityType as String,
                activityConfidence = activityConfidence!!,
                battery = battery!!,
                charging = charging!!,
                heading = heading!!,
                meterPerSecond = meterPerSecond!!,
                distanceInMeter = distanceInMeter ?: throw b_2.i("distanceInMeter", "m", reader),
                timestamp = timestamp ?: throw b_2.i("timestamp", "t", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: PositionItem::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                List::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                b_2.c
            ).also { constructorRef = it }
            // Placeholder values fill the slots of absent fields; by Kotlin's defaults-constructor
            // convention, each bit set in the mask makes that parameter take its declared default,
            // and the trailing null fills the last parameter.
            localConstructor.newInstance(
                id,
                positionArray ?: throw b_2.i("positionArray", "pos", reader),
                latLngAccuracy,
                elevationAccuracy,
                activityType,
                activityConfidence,
                battery,
                charging,
                heading,
                meterPerSecond,
                distanceInMeter ?: throw b_2.i("distanceInMeter", "m", reader),
                timestamp ?: throw b_2.i("timestamp", "t", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: m_2, value: PositionItem?) {
        if (value == null) {
            // A null value is rejected here rather than written; callers that need null output
            // must wrap the adapter, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Keys are passed in the same order and spelling as the options list, one before each
        // value.
        writer.A("id")
        longAdapter.toJson(writer, value.id)
        writer.A("pos")
        listAdapter.toJson(writer, value.positionArray)
        writer.A("accP")
        doubleAdapter.toJson(writer, value.latLngAccuracy)
        writer.A("accE")
        doubleAdapter.toJson(writer, value.elevationAccuracy)
        writer.A("actType")
        stringAdapter.toJson(writer, value.activityType)
        writer.A("actConf")
        doubleAdapter.toJson(writer, value.activityConfidence)
        writer.A("bat")
        doubleAdapter.toJson(writer, value.battery)
        writer.A("chg")
        booleanAdapter.toJson(writer, value.charging)
        writer.A("hdg")
        doubleAdapter.toJson(writer, value.heading)
        writer.A("mps")
        doubleAdapter.toJson(writer, value.meterPerSecond)
        writer.A("m")
        doubleAdapter.toJson(writer, value.distanceInMeter)
        writer.A("t")
        longAdapter.toJson(writer, value.timestamp)
        writer.m()
    }
}
