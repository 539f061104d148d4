/*
 * Converts GatedPositionItem to and from a JSON object with short keys. fromJson matches each key
 * against options by index and sends the value to a per-type adapter that is fetched once from
 * Moshi in the constructor. Each value is kept in a nullable local, and the item is built only
 * after the object is closed and the required values are checked. toJson writes all eighteen keys
 * in the same fixed order. Several fields share one primitive adapter, so each adapter's name
 * argument labels only one of the fields it serves.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GatedPositionItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GatedPositionItem>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the when
     * branches 0 to 17 in fromJson. A key that is not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "pos", "accP", "accE",
        "actType", "actConf", "bat", "chg", "hdg", "mps", "m", "t", "tm", "posR", "mR", "tD",
        "tP", "dbg")

    /**
     * Shared by the three required long fields id, t and tm.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Same element type as rawPositionArrayAdapter but declared non-null; fromJson rejects a null
     * result for "pos".
     */
    private val positionArrayAdapter: JsonAdapter<List<Double>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
        emptySet(), "positionArray")

    /**
     * Shared by all seven required double fields: accP, accE, actConf, bat, hdg, mps and m.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "latLngAccuracy")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "activityType")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "charging")

    /**
     * Same list type as positionArrayAdapter but typed nullable, so a null or missing "posR"
     * becomes null instead of an error.
     */
    private val rawPositionArrayAdapter: JsonAdapter<List<Double>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
        emptySet(), "rawPositionArray")

    /**
     * Uses the boxed Double type, unlike doubleAdapter's primitive type, so a JSON null for "mR"
     * comes back as Kotlin null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "rawDistanceInMeters")

    /**
     * Boxed Long, shared by the optional "tD" and "tP" timestamps.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "deviceTime")

    private val locationDebugDataAdapter: JsonAdapter<LocationDebugData?> =
        moshi.adapter(LocationDebugData::class.java, emptySet(), "locationDebugData")

    /**
     * Capacity 39 is the exact length of the built text: 21 characters for the prefix with its
     * opening parenthesis, 17 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("GatedPositionItem").append(')')
        }

    /**
     * Every local starts as null, which for the required fields means "not seen yet". A repeated
     * key overwrites the earlier value, so the last occurrence wins. Util builds the
     * JsonDataException thrown for a required key that is null or absent.
     */
    override fun fromJson(reader: JsonReader): GatedPositionItem {
        var id: Long? = null
        var positionArray: List<Double>? = null
        var latLngAccuracy: Double? = null
        var elevationAccuracy: Double? = null
        var activityType: String? = null
        var activityConfidence: Double? = null
        var battery: Double? = null
        var charging: Boolean? = null
        var heading: Double? = null
        var meterPerSecond: Double? = null
        var distanceInMeters: Double? = null
        var timestampInSeconds: Long? = null
        var timestampInMilliseconds: Long? = null
        var rawPositionArray: List<Double>? = null
        var rawDistanceInMeters: Double? = null
        var deviceTime: Long? = null
        var locationProviderTime: Long? = null
        var locationDebugData: LocationDebugData? = null

        // The reader must be positioned at an object. Each loop pass consumes exactly one name and
        // its value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // A required key present with a null value fails at once, and the error names
                    // both the property and the JSON key. For example, {"pos": null} reports
                    // positionArray and pos.
                    if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader)
                        }
                }
                1 -> {
                    positionArray = positionArrayAdapter.fromJson(reader)
                    if (positionArray == null) {
                            throw Util.unexpectedNull("positionArray", "pos", reader)
                        }
                }
                2 -> {
                    latLngAccuracy = doubleAdapter.fromJson(reader)
                    if (latLngAccuracy == null) {
                            throw Util.unexpectedNull("latLngAccuracy", "accP", reader)
                        }
                }
                3 -> {
                    elevationAccuracy = doubleAdapter.fromJson(reader)
                    if (elevationAccuracy == null) {
                            throw Util.unexpectedNull("elevationAccuracy", "accE", reader)
                        }
                }
                4 -> {
                    activityType = stringAdapter.fromJson(reader)
                    if (activityType == null) {
                            throw Util.unexpectedNull("activityType", "actType", reader)
                        }
                }
                5 -> {
                    activityConfidence = doubleAdapter.fromJson(reader)
                    if (activityConfidence == null) {
                            throw Util.unexpectedNull("activityConfidence", "actConf", reader)
                        }
                }
                6 -> {
                    battery = doubleAdapter.fromJson(reader)
                    if (battery == null) {
                            throw Util.unexpectedNull("battery", "bat", reader)
                        }
                }
                7 -> {
                    charging = booleanAdapter.fromJson(reader)
                    if (charging == null) {
                            throw Util.unexpectedNull("charging", "chg", reader)
                        }
                }
                8 -> {
                    heading = doubleAdapter.fromJson(reader)
                    if (heading == null) {
                            throw Util.unexpectedNull("heading", "hdg", reader)
                        }
                }
                9 -> {
                    meterPerSecond = doubleAdapter.fromJson(reader)
                    if (meterPerSecond == null) {
                            throw Util.unexpectedNull("meterPerSecond", "mps", reader)
                        }
                }
                10 -> {
                    distanceInMeters = doubleAdapter.fromJson(reader)
                    if (distanceInMeters == null) {
                            throw Util.unexpectedNull("distanceInMeters", "m", reader)
                        }
                }
                11 -> {
                    timestampInSeconds = longAdapter.fromJson(reader)
                    if (timestampInSeconds == null) {
                            throw Util.unexpectedNull("timestampInSeconds", "t", reader)
                        }
                }
                12 -> {
                    timestampInMilliseconds = longAdapter.fromJson(reader)
                    if (timestampInMilliseconds == null) {
                            throw Util.unexpectedNull("timestampInMilliseconds", "tm",
                                    reader)
                        }
                }
                // The five optional keys are stored as read, with no null check, so afterwards an
                // explicit null and an absent key look the same.
                13 -> rawPositionArray = rawPositionArrayAdapter.fromJson(reader)
                14 -> rawDistanceInMeters = nullableDoubleAdapter.fromJson(reader)
                15 -> deviceTime = nullableLongAdapter.fromJson(reader)
                16 -> locationProviderTime = nullableLongAdapter.fromJson(reader)
                17 -> locationDebugData = locationDebugDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the entire value after the dropped name, nested objects
                    // and arrays included, so the next pass starts at a new key.
                    reader.skipValue()
                }
            }
        }
        // Whether a key is absent can only be known once every key has been read, which is why the
        // required values are checked after endObject.
        reader.endObject()
        // Any required local still null here was never present in the input, and it raises
        // missingProperty. For example, an object lacking "tm" fails with
        // timestampInMilliseconds/tm even if all other keys are present. Optional locals pass
        // through as null.
        return GatedPositionItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            positionArray = positionArray ?: throw Util.missingProperty("positionArray", "pos",
                    reader),
            latLngAccuracy = latLngAccuracy ?: throw Util.missingProperty("latLngAccuracy",
                    "accP", reader),
            elevationAccuracy = elevationAccuracy ?: throw
            Util.missingProperty("elevationAccuracy",
                    "accE", reader),
            activityType = activityType ?: throw Util.missingProperty("activityType", "actType",
                    reader),
            activityConfidence = activityConfidence ?: throw
            Util.missingProperty("activityConfidence", "actConf", reader),
            battery = battery ?: throw Util.missingProperty("battery", "bat", reader),
            charging = charging ?: throw Util.missingProperty("charging", "chg", reader),
            heading = heading ?: throw Util.missingProperty("heading", "hdg", reader),
            meterPerSecond = meterPerSecond ?: throw Util.missingProperty("meterPerSecond", "mps",
                    reader),
            distanceInMeters = distanceInMeters ?: throw Util.missingProperty("distanceInMeters",
                    "m", reader),
            timestampInSeconds = timestampInSeconds ?: throw
            Util.missingProperty("timestampInSeconds",
                    "t", reader),
            timestampInMilliseconds = timestampInMilliseconds ?: throw
            Util.missingProperty("timestampInMilliseconds", "tm", reader),

            rawPositionArray = rawPositionArray,
            rawDistanceInMeters = rawDistanceInMeters,

            deviceTime = deviceTime,
            locationProviderTime = locationProviderTime,
            locationDebugData = locationDebugData
        )
    }

    /**
     * Writes every key, optional ones included, in the same order as options. A null item is
     * refused outright; callers that need null support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GatedPositionItem?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                "write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("pos")
        positionArrayAdapter.toJson(writer, value_.positionArray)
        writer.name("accP")
        doubleAdapter.toJson(writer, value_.latLngAccuracy)
        writer.name("accE")
        doubleAdapter.toJson(writer, value_.elevationAccuracy)
        writer.name("actType")
        stringAdapter.toJson(writer, value_.activityType)
        writer.name("actConf")
        doubleAdapter.toJson(writer, value_.activityConfidence)
        writer.name("bat")
        doubleAdapter.toJson(writer, value_.battery)
        writer.name("chg")
        booleanAdapter.toJson(writer, value_.charging)
        writer.name("hdg")
        doubleAdapter.toJson(writer, value_.heading)
        writer.name("mps")
        doubleAdapter.toJson(writer, value_.meterPerSecond)
        writer.name("m")
        doubleAdapter.toJson(writer, value_.distanceInMeters)
        writer.name("t")
        longAdapter.toJson(writer, value_.timestampInSeconds)
        writer.name("tm")
        longAdapter.toJson(writer, value_.timestampInMilliseconds)
        writer.name("posR")
        // The five nullable values may hand null to their adapters. Whether that appears as a JSON
        // null or is dropped together with its key depends on the writer's serializeNulls setting.
        rawPositionArrayAdapter.toJson(writer, value_.rawPositionArray)
        writer.name("mR")
        nullableDoubleAdapter.toJson(writer, value_.rawDistanceInMeters)
        writer.name("tD")
        nullableLongAdapter.toJson(writer, value_.deviceTime)
        writer.name("tP")
        nullableLongAdapter.toJson(writer, value_.locationProviderTime)
        writer.name("dbg")
        locationDebugDataAdapter.toJson(writer, value_.locationDebugData)
        writer.endObject()
    }
}
