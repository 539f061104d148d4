/*
 * Reads and writes PositionMessageConfig as a JSON object with Moshi. fromJson matches each key
 * against a fixed name list and decodes its value with a delegate for the field's type into a
 * nullable local. It builds the config after the object closes, and toJson emits the nine keys in
 * list order. Unknown keys are skipped and missing ones stay null, so no field is required.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.PositionMessageConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PubsubApi_PositionMessageConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PositionMessageConfig>() {
  /**
   * The index of each name here is the case number used in fromJson, from minCount at 0 to
   * meterRaw at 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minCount",
      "maxCount",
      "minTimeBetweenMessages",
      "minTimeBetweenPoint",
      "minDistanceBetweenPoint",
      "validToDate",
      "validToDistance",
      "positionRaw",
      "meterRaw")

  /**
   * The five count, time and distance fields share this boxed Long adapter; a fractional number
   * such as 1.5 in those fields is rejected by it rather than rounded.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "minCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "validToDate")

  /**
   * validToDistance alone is decoded as a Double, unlike the Long distance field above.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "validToDistance")

  /**
   * positionRaw and meterRaw both use this boxed Boolean adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "positionRaw")

  /**
   * 53 is 21 prefix characters plus 31 for the class name plus one parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PubsubApi.PositionMessageConfig").append(')') }

  override fun fromJson(reader: JsonReader): PositionMessageConfig {
    var minCount: Long? = null
    var maxCount: Long? = null
    var minTimeBetweenMessages: Long? = null
    var minTimeBetweenPoint: Long? = null
    var minDistanceBetweenPoint: Long? = null
    var validToDate: String? = null
    var validToDistance: Double? = null
    var positionRaw: Boolean? = null
    var meterRaw: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> minCount = longAdapter.fromJson(reader)
        1 -> maxCount = longAdapter.fromJson(reader)
        2 -> minTimeBetweenMessages = longAdapter.fromJson(reader)
        3 -> minTimeBetweenPoint = longAdapter.fromJson(reader)
        4 -> minDistanceBetweenPoint = longAdapter.fromJson(reader)
        5 -> validToDate = stringAdapter.fromJson(reader)
        6 -> validToDistance = doubleAdapter.fromJson(reader)
        7 -> positionRaw = booleanAdapter.fromJson(reader)
        8 -> meterRaw = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input {"minCount":5,"extra":true} yields minCount 5 with every other property null,
    // the extra key having been skipped.
    return PositionMessageConfig(
        minCount = minCount,
        maxCount = maxCount,
        minTimeBetweenMessages = minTimeBetweenMessages,
        minTimeBetweenPoint = minTimeBetweenPoint,
        minDistanceBetweenPoint = minDistanceBetweenPoint,
        validToDate = validToDate,
        validToDistance = validToDistance,
        positionRaw = positionRaw,
        meterRaw = meterRaw
    )
  }

  override fun toJson(writer: JsonWriter, value_: PositionMessageConfig?): Unit {
    // A null argument is refused here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minCount")
    longAdapter.toJson(writer, value_.minCount)
    writer.name("maxCount")
    longAdapter.toJson(writer, value_.maxCount)
    writer.name("minTimeBetweenMessages")
    longAdapter.toJson(writer, value_.minTimeBetweenMessages)
    writer.name("minTimeBetweenPoint")
    longAdapter.toJson(writer, value_.minTimeBetweenPoint)
    writer.name("minDistanceBetweenPoint")
    longAdapter.toJson(writer, value_.minDistanceBetweenPoint)
    writer.name("validToDate")
    stringAdapter.toJson(writer, value_.validToDate)
    writer.name("validToDistance")
    doubleAdapter.toJson(writer, value_.validToDistance)
    writer.name("positionRaw")
    booleanAdapter.toJson(writer, value_.positionRaw)
    writer.name("meterRaw")
    booleanAdapter.toJson(writer, value_.meterRaw)
    writer.endObject()
  }
}
