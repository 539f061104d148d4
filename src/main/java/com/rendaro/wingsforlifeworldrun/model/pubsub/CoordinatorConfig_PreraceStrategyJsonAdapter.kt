/*
 * Converts a PreraceStrategy to and from JSON: a boolean sendPrerace and a list of PreraceInterval
 * objects stored under the JSON name interval. The list goes through a Moshi list adapter, which
 * reads each element with whatever adapter Moshi holds for PreraceInterval. Both members are
 * optional, so missing ones stay null, and unknown names are skipped.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.PreraceInterval
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.PreraceStrategy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CoordinatorConfig_PreraceStrategyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreraceStrategy>() {
  /**
   * The capacity of 55 is 21 characters for the prefix, 33 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): kotlin.String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CoordinatorConfig.PreraceStrategy").append(')')
  }

  /**
   * The JSON name interval differs from the property preraceIntervals. toJson writes the same
   * name, so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sendPrerace", "interval")

  private val booleanAdapter: JsonAdapter<kotlin.Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "sendPrerace")

  /**
   * The adapter is built for a java.util.List of PreraceInterval. A JSON array, including an empty
   * one, becomes the list in element order.
   */
  private val preraceIntervalsAdapter: JsonAdapter<kotlin.collections.List<PreraceInterval>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, PreraceInterval::class.java),
        emptySet(), "preraceIntervals")

  override fun fromJson(reader: JsonReader): PreraceStrategy {
    var sendPrerace: kotlin.Boolean? = null
    var preraceIntervals: kotlin.collections.List<PreraceInterval>? = null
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

  /**
   * A null preraceIntervals is still passed to the list adapter rather than being left out of the
   * object.
   */
  override fun toJson(writer: JsonWriter, value_: PreraceStrategy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sendPrerace")
    booleanAdapter.toJson(writer, value_.sendPrerace)
    writer.name("interval")
    preraceIntervalsAdapter.toJson(writer, value_.preraceIntervals)
    writer.endObject()
  }
}
