/*
 * Converts JSON objects to and from PubsubApi.UploadStrategy using Moshi, covering the finalUpload
 * flag and the interval list. Each list element goes through Moshi's adapter for
 * PubsubApi.UploadInterval, so nested interval objects follow that adapter's rules.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PubsubApi_UploadStrategyJsonAdapter(moshi: Moshi) : JsonAdapter<PubsubApi.UploadStrategy>() {
  private val options: JsonReader.Options =     JsonReader.Options.of("finalUpload", "interval")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),  "finalUpload")

  /**
   * newParameterizedType keeps the element type List<UploadInterval> at runtime, so Moshi can
   * choose the element adapter.
   */
  private val listOfUploadIntervalAdapter: JsonAdapter<List<PubsubApi.UploadInterval>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PubsubApi.UploadInterval::class.java), emptySet(),  "interval")

  override  fun fromJson(reader: JsonReader): PubsubApi.UploadStrategy {
    var finalUpload: Boolean? = null
    var interval: List<PubsubApi.UploadInterval>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is finalUpload and 1 is interval, following the order in options. Any other key
      // returns -1 and is skipped.
      when (reader.selectName(options)) {
        0 -> finalUpload = booleanAdapter.fromJson(reader)
        1 -> interval = listOfUploadIntervalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key stays null: {"finalUpload":true} gives interval as null, not an empty list.
    return PubsubApi.UploadStrategy(
        finalUpload = finalUpload,
        interval = interval)
  }

  override  fun toJson(writer: JsonWriter, value: PubsubApi.UploadStrategy?) {
    // A null value throws; callers must wrap the adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("finalUpload")
    booleanAdapter.toJson(writer, value.finalUpload)
    writer.name("interval")
    listOfUploadIntervalAdapter.toJson(writer, value.interval)
    writer.endObject()
  }

  override  fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PubsubApi.UploadStrategy").append(')')
    }
}
