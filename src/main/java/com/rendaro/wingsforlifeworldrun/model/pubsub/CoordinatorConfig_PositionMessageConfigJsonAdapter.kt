/*
 * Converts a PositionMessageConfig to and from a JSON object with nine optional members: five
 * whole numbers, one string, one decimal and two booleans. fromJson matches each incoming name
 * against a fixed options table and reads its value with one of four shared type adapters. It then
 * builds the config from whatever was found. toJson writes every property back under the same
 * names, in the same order. Every property is nullable, so an absent member, a JSON null or an
 * unknown name does not fail the read.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.PositionMessageConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoordinatorConfig_PositionMessageConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PositionMessageConfig>() {
  /**
   * The initial capacity of 61 is the exact label length: 21 characters for the prefix, 39 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): kotlin.String = buildString(61) {
      append("GeneratedJsonAdapter(").append("CoordinatorConfig.PositionMessageConfig").append(')')
  }

  /**
   * selectName returns a position in this table, and the when branches in fromJson expect those
   * positions. Inserting or reordering a name therefore means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minCount",
        "maxCount", "minTimeBetweenMessages", "minTimeBetweenPoint", "minDistanceBetweenPoint",
        "validToDate", "validToDistance", "positionRaw", "meterRaw")

  /**
   * One boxed Long adapter serves all five integer members, and boxing lets a JSON null come back
   * as null. The last argument only labels Moshi's error if no adapter can be found.
   */
  private val longAdapter: JsonAdapter<kotlin.Long?> = moshi.adapter(
        kotlin.Long::class.javaObjectType, emptySet(), "minCount")

  private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(
        kotlin.String::class.java, emptySet(), "validToDate")

  private val doubleAdapter: JsonAdapter<kotlin.Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "validToDistance")

  private val booleanAdapter: JsonAdapter<kotlin.Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "positionRaw")

  /**
   * Members may arrive in any order. If a name appears twice, the later value overwrites the
   * earlier one.
   */
  override fun fromJson(reader: JsonReader): PositionMessageConfig {
    var minCount: kotlin.Long? = null
    var maxCount: kotlin.Long? = null
    var minTimeBetweenMessages: kotlin.Long? = null
    var minTimeBetweenPoint: kotlin.Long? = null
    var minDistanceBetweenPoint: kotlin.Long? = null
    var validToDate: kotlin.String? = null
    var validToDistance: kotlin.Double? = null
    var positionRaw: kotlin.Boolean? = null
    var meterRaw: kotlin.Boolean? = null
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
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

  /**
   * toJson has no null case of its own, so writing a null config needs the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: PositionMessageConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine names are written even when a property is null. Whether a null pair reaches the
    // output depends on the writer's serializeNulls setting.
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
