/*
 * Maps a JSON object onto IoTConfig and back through Moshi's streaming API. The constructor
 * resolves one delegate adapter per value type from the given Moshi instance. fromJson reads keys
 * in any order into nullable locals and builds IoTConfig only after the closing brace is consumed.
 * toJson writes all nine keys in a fixed order. No field is required, so a partial object still
 * decodes.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.IoTConfig
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.PositionMessageConfig
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.PreraceStrategy
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi.PubsubTopic
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PubsubApi_IoTConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IoTConfig>() {
  /**
   * Positions in this list are the indexes selectName returns, so the branches in fromJson must
   * follow this order; inserting a name shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("region",
      "domain",
      "clientId",
      "username",
      "maxMessageSizeInByte",
      "positionMessageConfiguration",
      "preraceStrategy",
      "subscribeTopics",
      "publishTopics")

  /**
   * One string adapter serves region, domain, clientId and username; the "region" label only names
   * the field in Moshi's lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "region")

  /**
   * The boxed Long type is requested so the value may be null, matching the nullable local it
   * fills.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "maxMessageSizeInByte")

  private val positionMessageConfigsAdapter: JsonAdapter<List<PositionMessageConfig>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PositionMessageConfig::class.java),
      emptySet(), "positionMessageConfiguration")

  private val preraceStrategyAdapter: JsonAdapter<PreraceStrategy> =
      moshi.adapter(PreraceStrategy::class.java, emptySet(), "preraceStrategy")

  /**
   * Shared by subscribeTopics and publishTopics, since both hold lists of PubsubTopic.
   */
  private val pubsubTopicsAdapter: JsonAdapter<List<PubsubTopic>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PubsubTopic::class.java),
      emptySet(), "subscribeTopics")

  /**
   * 41 equals 21 prefix characters, 19 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PubsubApi.IoTConfig").append(')') }

  override fun fromJson(reader: JsonReader): IoTConfig {
    var region: String? = null
    var domain: String? = null
    var clientId: String? = null
    var username: String? = null
    var maxMessageSizeInByte: Long? = null
    var positionMessageConfiguration: List<PositionMessageConfig>? = null
    var preraceStrategy: PreraceStrategy? = null
    var subscribeTopics: List<PubsubTopic>? = null
    var publishTopics: List<PubsubTopic>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> region = stringAdapter.fromJson(reader)
        1 -> domain = stringAdapter.fromJson(reader)
        2 -> clientId = stringAdapter.fromJson(reader)
        3 -> username = stringAdapter.fromJson(reader)
        4 -> maxMessageSizeInByte = longAdapter.fromJson(reader)
        5 -> positionMessageConfiguration = positionMessageConfigsAdapter.fromJson(reader)
        6 -> preraceStrategy = preraceStrategyAdapter.fromJson(reader)
        7 -> subscribeTopics = pubsubTopicsAdapter.fromJson(reader)
        8 -> publishTopics = pubsubTopicsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed for an unmatched key: skipping only the name would leave the
          // reader on its value, and the next selectName would fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the input, or present with null, reaches the constructor as null; a
    // repeated key keeps its last value.
    return IoTConfig(
        region = region,
        domain = domain,
        clientId = clientId,
        username = username,
        maxMessageSizeInByte = maxMessageSizeInByte,
        positionMessageConfiguration = positionMessageConfiguration,
        preraceStrategy = preraceStrategy,
        subscribeTopics = subscribeTopics,
        publishTopics = publishTopics
    )
  }

  override fun toJson(writer: JsonWriter, value_: IoTConfig?): Unit {
    // A null top-level value is rejected here instead of written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, and each null property is handed to
    // its delegate adapter rather than skipped here.
    writer.beginObject()
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("maxMessageSizeInByte")
    longAdapter.toJson(writer, value_.maxMessageSizeInByte)
    writer.name("positionMessageConfiguration")
    positionMessageConfigsAdapter.toJson(writer, value_.positionMessageConfiguration)
    writer.name("preraceStrategy")
    preraceStrategyAdapter.toJson(writer, value_.preraceStrategy)
    writer.name("subscribeTopics")
    pubsubTopicsAdapter.toJson(writer, value_.subscribeTopics)
    writer.name("publishTopics")
    pubsubTopicsAdapter.toJson(writer, value_.publishTopics)
    writer.endObject()
  }
}
