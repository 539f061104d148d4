/*
 * Serializes CoordinatorConfig.IntervalConfig as a JSON object with two optional number keys,
 * minDistanceBetweenUpload and validAfterDistance. One boxed Double adapter serves both keys.
 * fromJson fills nullable locals by option index and builds the config after the object closes.
 * toJson writes both keys back in the same order.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CoordinatorConfig_IntervalConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoordinatorConfig.IntervalConfig>() {
      val options: Options = Options.of("minDistanceBetweenUpload", "validAfterDistance")

      /**
       * javaObjectType asks Moshi for the boxed java.lang.Double. This lets the value be null when
       * absent, where a primitive double could not.
       */
      val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "minDistanceBetweenUpload")

      override fun fromJson(reader: JsonReader): CoordinatorConfig.IntervalConfig {
          var minDistanceBetweenUpload: Double? = null
          var validAfterDistance: Double? = null
          reader.beginObject()
          while (reader.hasNext()) {
              when (reader.selectName(options)) {
                  0 -> {
                      minDistanceBetweenUpload = doubleAdapter.fromJson(reader)
                  }
                  1 -> {
                      validAfterDistance = doubleAdapter.fromJson(reader)
                  }
                  -1 -> {
                      // Unknown name, skip it.
                      reader.skipName()
                      reader.skipValue()
                  }
              }
          }
          reader.endObject()
          // Absent keys stay null. For example, {"validAfterDistance": 50} gives
          // minDistanceBetweenUpload = null and validAfterDistance = 50.0.
          return CoordinatorConfig.IntervalConfig(
              minDistanceBetweenUpload = minDistanceBetweenUpload,
              validAfterDistance = validAfterDistance
          )
      }

      override fun toJson(writer: JsonWriter,
          value: CoordinatorConfig.IntervalConfig?) {
          if (value == null) {
              throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
          writer.beginObject()
          writer.name("minDistanceBetweenUpload")
          doubleAdapter.toJson(writer, value.minDistanceBetweenUpload)
          writer.name("validAfterDistance")
          doubleAdapter.toJson(writer, value.validAfterDistance)
          writer.endObject()
      }

      override fun toString(): String = buildString(54) {append("GeneratedJsonAdapter(").append("CoordinatorConfig.IntervalConfig").append(')') }
}
