/*
 * Converts an UploadStrategy to and from JSON: a boolean finalUpload, two nested UploadConfig
 * objects and a list of IntervalConfig objects under interval. Both UploadConfig members go
 * through one shared adapter, and the list goes through a Moshi list adapter. Nested members are
 * handled entirely by the adapters Moshi returns for their types. All four members are optional,
 * and unknown names are skipped.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.IntervalConfig
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.UploadConfig
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.UploadStrategy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CoordinatorConfig_UploadStrategyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadStrategy>() {
  /**
   * The capacity of 54 is 21 characters for the prefix, 32 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): kotlin.String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CoordinatorConfig.UploadStrategy").append(')')
  }

  /**
   * The JSON names match the property names one for one. The position of each name is the branch
   * number used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("finalUpload", "finalUploadConfig",
        "intervalUploadConfig", "interval")

  private val booleanAdapter: JsonAdapter<kotlin.Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "finalUpload")

  /**
   * This adapter is shared by finalUploadConfig and intervalUploadConfig, which have the same type
   * and are told apart only by their JSON name.
   */
  private val uploadConfigAdapter: JsonAdapter<UploadConfig?> =
      moshi.adapter(UploadConfig::class.java, emptySet(), "finalUploadConfig")

  /**
   * The list adapter is built for a java.util.List of IntervalConfig and reads each array element
   * with Moshi's adapter for that type.
   */
  private val intervalAdapter: JsonAdapter<kotlin.collections.List<IntervalConfig>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, IntervalConfig::class.java),
        emptySet(), "interval")

  override fun fromJson(reader: JsonReader): UploadStrategy {
    var finalUpload: kotlin.Boolean? = null
    var finalUploadConfig: UploadConfig? = null
    var intervalUploadConfig: UploadConfig? = null
    var interval: kotlin.collections.List<IntervalConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> finalUpload = booleanAdapter.fromJson(reader)
        1 -> finalUploadConfig = uploadConfigAdapter.fromJson(reader)
        2 -> intervalUploadConfig = uploadConfigAdapter.fromJson(reader)
        // The list adapter consumes the whole array before the loop checks for the next name.
        3 -> interval = intervalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadStrategy(
        finalUpload = finalUpload,
        finalUploadConfig = finalUploadConfig,
        intervalUploadConfig = intervalUploadConfig,
        interval = interval
    )
  }

  /**
   * Writing a null strategy throws. Nullable values need the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: UploadStrategy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four names are written even when their values are null. The nested objects and the list
    // are written by the same adapters that read them.
    writer.beginObject()
    writer.name("finalUpload")
    booleanAdapter.toJson(writer, value_.finalUpload)
    writer.name("finalUploadConfig")
    uploadConfigAdapter.toJson(writer, value_.finalUploadConfig)
    writer.name("intervalUploadConfig")
    uploadConfigAdapter.toJson(writer, value_.intervalUploadConfig)
    writer.name("interval")
    intervalAdapter.toJson(writer, value_.interval)
    writer.endObject()
  }
}
