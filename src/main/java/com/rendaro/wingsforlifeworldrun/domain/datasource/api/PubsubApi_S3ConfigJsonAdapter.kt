/*
 * Reads and writes S3Config as a JSON object through Moshi. The four keys are matched by index.
 * region, bucket and url share one string adapter, while uploadStrategy is decoded by an
 * UploadStrategy adapter from the same Moshi instance. All four properties are optional and
 * default to null when absent.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.S3Config
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.UploadStrategy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PubsubApi_S3ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<S3Config>() {
  /**
   * Order matters: region is 0, bucket 1, url 2 and uploadStrategy 3, matching the fromJson
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("region", "bucket", "url",
      "uploadStrategy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "region")

  private val uploadStrategyAdapter: JsonAdapter<UploadStrategy> =
      moshi.adapter(UploadStrategy::class.java, emptySet(), "uploadStrategy")

  /**
   * 40 is 21 prefix characters, 18 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PubsubApi.S3Config").append(')') }

  override fun fromJson(reader: JsonReader): S3Config {
    var region: String? = null
    var bucket: String? = null
    var url: String? = null
    var uploadStrategy: UploadStrategy? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> region = stringAdapter.fromJson(reader)
        1 -> bucket = stringAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader)
        3 -> uploadStrategy = uploadStrategyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value, and a missing key leaves null.
    return S3Config(
        region = region,
        bucket = bucket,
        url = url,
        uploadStrategy = uploadStrategy
    )
  }

  override fun toJson(writer: JsonWriter, value_: S3Config?): Unit {
    // A null argument is refused here rather than written as JSON null.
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
    writer.name("uploadStrategy")
    uploadStrategyAdapter.toJson(writer, value_.uploadStrategy)
    writer.endObject()
  }
}
