/*
 * Converts PreraceInterval to and from a three-key JSON object with Moshi. Each key is decoded
 * into a nullable local, and the result is constructed after the object closes. toJson writes the
 * three keys in the same order.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.PreraceInterval
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PubsubApi_PreraceIntervalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreraceInterval>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timeToGuntime",
      "minTimeDiff",
      "minDistanceDiff")

  /**
   * All three fields are Doubles, so this one boxed adapter decodes each of them, and an integer
   * in the JSON such as 30 becomes 30.0.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "timeToGuntime")

  /**
   * 47 is 21 prefix characters, 25 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PubsubApi.PreraceInterval").append(')') }

  override fun fromJson(reader: JsonReader): PreraceInterval {
    var timeToGuntime: Double? = null
    var minTimeDiff: Double? = null
    var minDistanceDiff: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeToGuntime = doubleAdapter.fromJson(reader)
        1 -> minTimeDiff = doubleAdapter.fromJson(reader)
        2 -> minDistanceDiff = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys arrive as null, so an empty object {} gives an interval whose three values are
    // all null.
    return PreraceInterval(
        timeToGuntime = timeToGuntime,
        minTimeDiff = minTimeDiff,
        minDistanceDiff = minDistanceDiff
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreraceInterval?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
