/*
 * Reads and writes a PreraceInterval as a JSON object with three optional decimal members:
 * timeToGuntime, minTimeDiff and minDistanceDiff. fromJson fills whichever members appear, leaves
 * the rest null and skips unknown names. toJson writes all three in the same order.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.PreraceInterval
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoordinatorConfig_PreraceIntervalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreraceInterval>() {
  /**
   * 55 is 21 characters for the prefix, 33 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): kotlin.String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CoordinatorConfig.PreraceInterval").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("timeToGuntime", "minTimeDiff",
        "minDistanceDiff")

  /**
   * A single boxed Double adapter reads all three members, so a JSON null yields null rather than
   * an error.
   */
  private val doubleAdapter: JsonAdapter<kotlin.Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "timeToGuntime")

  override fun fromJson(reader: JsonReader): PreraceInterval {
    var timeToGuntime: kotlin.Double? = null
    var minTimeDiff: kotlin.Double? = null
    var minDistanceDiff: kotlin.Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeToGuntime = doubleAdapter.fromJson(reader)
        1 -> minTimeDiff = doubleAdapter.fromJson(reader)
        2 -> minDistanceDiff = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unknown name, so skipName must run before skipValue can
          // discard its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreraceInterval(
        timeToGuntime = timeToGuntime,
        minTimeDiff = minTimeDiff,
        minDistanceDiff = minDistanceDiff
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreraceInterval?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are always written. A null property becomes a JSON null or is dropped,
    // depending on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("timeToGuntime")
    doubleAdapter.toJson(writer, value_.timeToGuntime)
    writer.name("minTimeDiff")
    doubleAdapter.toJson(writer, value_.minTimeDiff)
    writer.name("minDistanceDiff")
    doubleAdapter.toJson(writer, value_.minDistanceDiff)
    writer.endObject()
  }
}
