/*
 * Converts an S3Config to and from JSON: five optional strings (region, bucket, url, logUrl,
 * logAxUrl) and a nested UploadStrategy object. The strings share one adapter. uploadStrategy is
 * delegated to whatever adapter Moshi returns for that type, so the nested object's rules come
 * from there. fromJson tolerates absent, null and unknown members, and toJson writes all six names
 * in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.S3Config
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.UploadStrategy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoordinatorConfig_S3ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<S3Config>() {
  /**
   * The capacity of 48 is 21 characters for the prefix, 26 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): kotlin.String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CoordinatorConfig.S3Config").append(')')
  }

  /**
   * Positions 0 to 4 are the strings and 5 is uploadStrategy, matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("region", "bucket", "url", "logUrl", "logAxUrl", "uploadStrategy")

  private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(
        kotlin.String::class.java, emptySet(), "region")

  /**
   * The delegate is resolved once, when this adapter is built. Moshi must be able to supply an
   * UploadStrategy adapter at that point, or construction fails.
   */
  private val uploadStrategyAdapter: JsonAdapter<UploadStrategy?> =
      moshi.adapter(UploadStrategy::class.java, emptySet(), "uploadStrategy")

  override fun fromJson(reader: JsonReader): S3Config {
    var region: kotlin.String? = null
    var bucket: kotlin.String? = null
    var url: kotlin.String? = null
    var logUrl: kotlin.String? = null
    var logAxUrl: kotlin.String? = null
    var uploadStrategy: UploadStrategy? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> region = stringAdapter.fromJson(reader)
        1 -> bucket = stringAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader)
        3 -> logUrl = stringAdapter.fromJson(reader)
        4 -> logAxUrl = stringAdapter.fromJson(reader)
        // The delegate consumes the whole nested object, leaving the reader at this object's next
        // name.
        5 -> uploadStrategy = uploadStrategyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return S3Config(
        region = region,
        bucket = bucket,
        url = url,
        logUrl = logUrl,
        logAxUrl = logAxUrl,
        uploadStrategy = uploadStrategy
    )
  }

  /**
   * Writing a null config throws here. Nullable values need the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: S3Config?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.name("bucket")
    stringAdapter.toJson(writer, value_.bucket)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("logUrl")
    stringAdapter.toJson(writer, value_.logUrl)
    writer.name("logAxUrl")
    stringAdapter.toJson(writer, value_.logAxUrl)
    // The nested strategy is written last, after the five strings, through the same delegate used
    // for reading.
    writer.name("uploadStrategy")
    uploadStrategyAdapter.toJson(writer, value_.uploadStrategy)
    writer.endObject()
  }
}
