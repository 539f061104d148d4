/*
 * Reads and writes PreraceStrategy with Moshi. The JSON key "sendPrerace" maps to the flag, and
 * the JSON key "interval" maps to the preraceIntervals list, whose elements are decoded by a list
 * adapter from the same Moshi instance.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.PreraceInterval
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.PreraceStrategy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PubsubApi_PreraceStrategyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreraceStrategy>() {
  /**
   * The JSON name is "interval" although the property is preraceIntervals; index 1 in fromJson
   * depends on that entry staying second.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sendPrerace", "interval")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "sendPrerace")

  /**
   * The "preraceIntervals" label only names the field in lookup errors and does not change which
   * JSON key is read.
   */
  private val preraceIntervalsAdapter: JsonAdapter<List<PreraceInterval>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PreraceInterval::class.java),
      emptySet(), "preraceIntervals")

  /**
   * 47 is 21 prefix characters, 25 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PubsubApi.PreraceStrategy").append(')') }

  override fun fromJson(reader: JsonReader): PreraceStrategy {
    var sendPrerace: Boolean? = null
    var preraceIntervals: List<PreraceInterval>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sendPrerace = booleanAdapter.fromJson(reader)
        1 -> preraceIntervals = preraceIntervalsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreraceStrategy(
        sendPrerace = sendPrerace,
        preraceIntervals = preraceIntervals
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreraceStrategy?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sendPrerace")
    booleanAdapter.toJson(writer, value_.sendPrerace)
    // Writing under "interval" keeps output readable by fromJson, which would skip a
    // "preraceIntervals" key as unknown.
    writer.name("interval")
    preraceIntervalsAdapter.toJson(writer, value_.preraceIntervals)
    writer.endObject()
  }
}
