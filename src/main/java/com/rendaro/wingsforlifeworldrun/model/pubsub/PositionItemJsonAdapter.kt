/*
 * Converts PositionItem to and from a JSON object whose keys are short codes such as "pos", "accP"
 * and "tD", one key per constructor property. Moshi supplies six delegate adapters at
 * construction, and properties of the same type share one of them. fromJson collects each key into
 * a nullable local and builds the item only after the whole object has been read. toJson writes
 * every property in one fixed order. Reading accepts keys in any order and skips unknown ones, but
 * every one of the 22 properties must be present and non-null, or the read fails.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PositionItemJsonAdapter(moshi: Moshi) : JsonAdapter<PositionItem>() {
  /**
   * selectName returns a key's index in this list, so this order must match the numbered branches
   * in fromJson: "id" is 0 and "dbg" is 21. Inserting a key in the middle without renumbering
   * those branches would store later values into the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pos", "accP",
      "accE", "actType", "actConf", "bat", "chg", "hdg", "mps", "m", "t", "tm", "posR",
      "mR", "tD", "tP", "runId", "isTrainingRun", "iotPublished", "s3Published", "dbg")

  /**
   * Despite its name, this adapter reads and writes all five Long properties: "id", "t", "tm",
   * "tD" and "tP".
   */
  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by "pos" and "posR". The element type is the boxed Double because a generic List cannot
   * hold a primitive.
   */
  private val positionArrayAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "positionArray")

  /**
   * Shared by all eight Double properties: "accP", "accE", "actConf", "bat", "hdg", "mps", "m" and
   * "mR".
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latLngAccuracy")

  /**
   * Shared by "actType" and "runId".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activityType")

  /**
   * Shared by the four Boolean properties: "chg", "isTrainingRun", "iotPublished" and
   * "s3Published".
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "charging")

  /**
   * Reads and writes the nested object under "dbg".
   */
  private val locationDebugDataAdapter: JsonAdapter<LocationDebugData> =
      moshi.adapter(LocationDebugData::class.java, emptySet(), "locationDebugData")

  /**
   * Works in two passes over its locals. The loop fills each local as its key appears and rejects
   * an explicit JSON null at once with unexpectedNull. The constructor call afterwards turns any
   * local that is still null, meaning its key never appeared, into missingProperty. If a key
   * appears twice, the later value replaces the earlier one. Example: an object that has every key
   * except "dbg" is read in full and then fails at the last argument with missingProperty for
   * "locationDebugData", which names both the property and its JSON key.
   */
  override fun fromJson(reader: JsonReader): PositionItem {
    // Every local starts as null so that "not seen yet" can be detected after the loop. None of
    // them gets a default value, so no property is optional.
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
    var localRunId: String? = null
    var isTrainingRun: Boolean? = null
    var iotPublished: Boolean? = null
    var s3Published: Boolean? = null
    var locationDebugData: LocationDebugData? = null

    // beginObject fails unless the next token opens an object, so an array or a bare value never
    // reaches the loop.
    reader.beginObject()
    while (reader.hasNext()) {
      // No else branch is needed because selectName yields either an index into options or -1.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> positionArray = positionArrayAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("positionArray", "pos", reader)
        2 -> latLngAccuracy = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "latLngAccuracy", "accP", reader)
        3 -> elevationAccuracy = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "elevationAccuracy", "accE", reader)
        4 -> activityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "activityType", "actType", reader)
        5 -> activityConfidence = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("activityConfidence", "actConf", reader)
        6 -> battery = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("battery",
            "bat", reader)
        7 -> charging = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("charging",
            "chg", reader)
        8 -> heading = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heading",
            "hdg", reader)
        9 -> meterPerSecond = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "meterPerSecond", "mps", reader)
        10 -> distanceInMeters = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "distanceInMeters", "m", reader)
        11 -> timestampInSeconds = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "timestampInSeconds", "t", reader)
        12 -> timestampInMilliseconds = idAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestampInMilliseconds", "tm", reader)
        13 -> rawPositionArray = positionArrayAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rawPositionArray", "posR", reader)
        14 -> rawDistanceInMeters = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rawDistanceInMeters", "mR", reader)
        15 -> deviceTime = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceTime",
            "tD", reader)
        16 -> locationProviderTime = idAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locationProviderTime", "tP", reader)
        17 -> localRunId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localRunId",
            "runId", reader)
        18 -> isTrainingRun = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isTrainingRun", "isTrainingRun", reader)
        19 -> iotPublished = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("iotPublished", "iotPublished", reader)
        20 -> s3Published = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("s3Published", "s3Published", reader)
        21 -> locationDebugData = locationDebugDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locationDebugData", "dbg", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so a caller reading a larger document continues right
    // after this object.
    reader.endObject()
    // The arguments are checked in this order. If several keys are missing, the error names the
    // first one listed here, for example "id" before "pos".
    return PositionItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        positionArray = positionArray ?: throw Util.missingProperty("positionArray", "pos",
            reader),
        latLngAccuracy = latLngAccuracy ?: throw Util.missingProperty("latLngAccuracy", "accP",
            reader),
        elevationAccuracy = elevationAccuracy ?: throw Util.missingProperty("elevationAccuracy",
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
            Util.missingProperty("timestampInSeconds", "t", reader),
        timestampInMilliseconds = timestampInMilliseconds ?: throw
            Util.missingProperty("timestampInMilliseconds", "tm", reader),
        rawPositionArray = rawPositionArray ?: throw Util.missingProperty("rawPositionArray",
            "posR", reader),
        rawDistanceInMeters = rawDistanceInMeters ?: throw
            Util.missingProperty("rawDistanceInMeters", "mR", reader),
        deviceTime = deviceTime ?: throw Util.missingProperty("deviceTime", "tD", reader),
        locationProviderTime = locationProviderTime ?: throw
            Util.missingProperty("locationProviderTime", "tP", reader),
        localRunId = localRunId ?: throw Util.missingProperty("localRunId", "runId", reader),
        isTrainingRun = isTrainingRun ?: throw Util.missingProperty("isTrainingRun",
            "isTrainingRun", reader),
        iotPublished = iotPublished ?: throw Util.missingProperty("iotPublished", "iotPublished",
            reader),
        s3Published = s3Published ?: throw Util.missingProperty("s3Published", "s3Published",
            reader),
        locationDebugData = locationDebugData ?: throw
            Util.missingProperty("locationDebugData", "dbg", reader)
    )
  }

  /**
   * Null is refused with NullPointerException. A nullable PositionItem has to be written through
   * nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value: PositionItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, always in the same order as options, so a pass through toJson and
    // then fromJson restores all 22 values. fromJson itself does not depend on this order.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("pos")
    positionArrayAdapter.toJson(writer, value.positionArray)
    writer.name("accP")
    doubleAdapter.toJson(writer, value.latLngAccuracy)
    writer.name("accE")
    doubleAdapter.toJson(writer, value.elevationAccuracy)
    writer.name("actType")
    stringAdapter.toJson(writer, value.activityType)
    writer.name("actConf")
    doubleAdapter.toJson(writer, value.activityConfidence)
    writer.name("bat")
    doubleAdapter.toJson(writer, value.battery)
    writer.name("chg")
    booleanAdapter.toJson(writer, value.charging)
    writer.name("hdg")
    doubleAdapter.toJson(writer, value.heading)
    writer.name("mps")
    doubleAdapter.toJson(writer, value.meterPerSecond)
    writer.name("m")
    doubleAdapter.toJson(writer, value.distanceInMeters)
    writer.name("t")
    idAdapter.toJson(writer, value.timestampInSeconds)
    writer.name("tm")
    idAdapter.toJson(writer, value.timestampInMilliseconds)
    writer.name("posR")
    positionArrayAdapter.toJson(writer, value.rawPositionArray)
    writer.name("mR")
    doubleAdapter.toJson(writer, value.rawDistanceInMeters)
    writer.name("tD")
    idAdapter.toJson(writer, value.deviceTime)
    writer.name("tP")
    idAdapter.toJson(writer, value.locationProviderTime)
    writer.name("runId")
    stringAdapter.toJson(writer, value.localRunId)
    writer.name("isTrainingRun")
    booleanAdapter.toJson(writer, value.isTrainingRun)
    writer.name("iotPublished")
    booleanAdapter.toJson(writer, value.iotPublished)
    writer.name("s3Published")
    booleanAdapter.toJson(writer, value.s3Published)
    writer.name("dbg")
    locationDebugDataAdapter.toJson(writer, value.locationDebugData)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of the result: 21 characters of prefix, 12 for
   * "PositionItem" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PositionItem").append(')')
  }
}
