/*
 * Reads and writes an UploadConfig as a JSON object with three optional booleans. fromJson fills
 * whichever flags appear and skips unknown names. toJson writes all three under the shorter JSON
 * names.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.UploadConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoordinatorConfig_UploadConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadConfig>() {
  public override fun toString(): kotlin.String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CoordinatorConfig.UploadConfig").append(')')
  }

  /**
   * The JSON names drop the send prefix of the properties: debugData maps to sendDebugData,
   * positionRaw to sendPositionRaw and meterRaw to sendMeterRaw. toJson uses the same names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("debugData", "positionRaw",
        "meterRaw")

  /**
   * One boxed Boolean adapter reads all three flags, so a JSON null leaves the flag null.
   */
  private val booleanAdapter: JsonAdapter<kotlin.Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "sendDebugData")

  override fun fromJson(reader: JsonReader): UploadConfig {
    var sendDebugData: kotlin.Boolean? = null
    var sendPositionRaw: kotlin.Boolean? = null
    var sendMeterRaw: kotlin.Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sendDebugData = booleanAdapter.fromJson(reader)
        1 -> sendPositionRaw = booleanAdapter.fromJson(reader)
        2 -> sendMeterRaw = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadConfig(
        sendDebugData = sendDebugData,
        sendPositionRaw = sendPositionRaw,
        sendMeterRaw = sendMeterRaw
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null flag is still named and passed to the adapter, so its output follows the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("debugData")
    booleanAdapter.toJson(writer, value_.sendDebugData)
    writer.name("positionRaw")
    booleanAdapter.toJson(writer, value_.sendPositionRaw)
    writer.name("meterRaw")
    booleanAdapter.toJson(writer, value_.sendMeterRaw)
    writer.endObject()
  }
}
