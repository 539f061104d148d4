/*
 * Converts PubsubTopic to and from JSON with Moshi, and unlike the other adapters here it requires
 * type, name and qos to be present and non-null. A null value fails as soon as it is read. An
 * absent key fails only after the whole object has been consumed.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.PubsubTopic
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PubsubApi_PubsubTopicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PubsubTopic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "qos")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Int::class.java is the primitive int class, so the adapter looked up is the one for non-null
   * ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "qos")

  /**
   * 43 is 21 prefix characters, 21 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PubsubApi.PubsubTopic").append(')') }

  override fun fromJson(reader: JsonReader): PubsubTopic {
    var type: String? = null
    var name: String? = null
    var qos: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for type raises Moshi's unexpected-null data exception, naming the
        // field and the reader path.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> qos = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qos", "qos", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which raises the missing-property exception; for
    // example {"type":"x","name":"y"} fails on qos.
    return PubsubTopic(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        qos = qos ?: throw Util.missingProperty("qos", "qos", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PubsubTopic?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("qos")
    intAdapter.toJson(writer, value_.qos)
    writer.endObject()
  }
}
