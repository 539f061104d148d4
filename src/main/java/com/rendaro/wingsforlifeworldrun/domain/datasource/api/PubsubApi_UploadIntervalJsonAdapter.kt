/*
 * Converts JSON objects to and from PubsubApi.UploadInterval using Moshi, covering
 * minDistanceBetweenUpload, validAfterDate and validAfterDistance. fromJson matches each key
 * against a prebuilt options table and passes the value to a nested Double or String adapter.
 * toJson writes the three keys in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PubsubApi_UploadIntervalJsonAdapter(moshi: Moshi) : JsonAdapter<PubsubApi.UploadInterval>() {
  /**
   * The index of each name here must match the when branches in fromJson: 0, 1 and 2.
   */
  private val options: JsonReader.Options =     JsonReader.Options.of("minDistanceBetweenUpload", "validAfterDate", "validAfterDistance")

  /**
   * This one nullable Double adapter serves both distance fields.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),  "minDistanceBetweenUpload")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),  "validAfterDate")

  override  fun fromJson(reader: JsonReader): PubsubApi.UploadInterval {
    var minDistanceBetweenUpload: Double? = null
    var validAfterDate: String? = null
    var validAfterDistance: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, so an extra key such as "foo" is skipped
      // along with its value.
      when (reader.selectName(options)) {
        0 -> minDistanceBetweenUpload = doubleAdapter.fromJson(reader)
        1 -> validAfterDate = stringAdapter.fromJson(reader)
        2 -> validAfterDistance = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the input leaves its variable null, so an empty object {} yields an
    // interval with all three fields null.
    return PubsubApi.UploadInterval(
        minDistanceBetweenUpload = minDistanceBetweenUpload,
        validAfterDate = validAfterDate,
        validAfterDistance = validAfterDistance)
  }

  override  fun toJson(writer: JsonWriter, value: PubsubApi.UploadInterval?) {
    // A null value throws instead of writing JSON null; wrapping this adapter with nullSafe()
    // handles null before this point.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minDistanceBetweenUpload")
    doubleAdapter.toJson(writer, value.minDistanceBetweenUpload)
    writer.name("validAfterDate")
    stringAdapter.toJson(writer, value.validAfterDate)
    writer.name("validAfterDistance")
    doubleAdapter.toJson(writer, value.validAfterDistance)
    writer.endObject()
  }

  override  fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PubsubApi.UploadInterval").append(')')
    }
}
