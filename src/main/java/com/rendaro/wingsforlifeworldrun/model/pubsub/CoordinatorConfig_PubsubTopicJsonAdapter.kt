/*
 * Converts a PubsubTopic to and from JSON with three required members: the strings type and name
 * and the integer qos. Unlike the other config adapters, fromJson rejects a JSON null for a member
 * as soon as it is read. After the object closes, it also rejects any of the three that never
 * appeared. A read therefore returns either a complete topic or an exception.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.PubsubTopic
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoordinatorConfig_PubsubTopicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PubsubTopic>() {
  public override fun toString(): kotlin.String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CoordinatorConfig.PubsubTopic").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "name",
        "qos")

  private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(
        kotlin.String::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter(
        kotlin.Int::class.javaPrimitiveType!!, emptySet(), "qos")

  override fun fromJson(reader: JsonReader): PubsubTopic {
    var type: kotlin.String? = null
    var name: kotlin.String? = null
    var qos: kotlin.Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull builds an error naming the property, the JSON name and the reader's path.
        // Throwing it aborts the whole read.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> qos = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qos", "qos", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each ?: fires only when a member was absent. For example, {"type":"a","name":"b"} reaches
    // this point with qos still null and throws missingProperty for qos.
    return PubsubTopic(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        qos = qos ?: throw Util.missingProperty("qos", "qos", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PubsubTopic?) {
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
