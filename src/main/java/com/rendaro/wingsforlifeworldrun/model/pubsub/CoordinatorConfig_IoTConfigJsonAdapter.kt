/*
 * Converts CoordinatorConfig.IoTConfig to and from a JSON object of nine optional keys. They are
 * four strings (region, domain, clientId, username), a message size, a list of position message
 * configs, a prerace strategy and two topic lists. Moshi supplies one adapter per field type at
 * construction, and fields of the same type share it: the four strings use stringAdapter, and both
 * topic lists use pubsubTopicListAdapter. fromJson collects values into nullable locals by option
 * index and then builds the config. toJson writes every key back in the options order.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CoordinatorConfig_IoTConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoordinatorConfig.IoTConfig>() {
  /**
   * The position of each name here is the index selectName returns. Branches 0 through 8 in
   * fromJson must follow this order, and inserting a name shifts every later branch.
   */
  val options: Options = Options.of("region", "domain", "clientId", "username",
      "maxMessageSizeInByte", "positionMessageConfiguration", "preraceStrategy", "subscribeTopics",
      "publishTopics")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "region")

  /**
   * Boxed Long type, so maxMessageSizeInByte can be null when the key is missing or null.
   */
  val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "maxMessageSizeInByte")

  /**
   * Types.newParameterizedType builds the full List<PositionMessageConfig> type. The erased
   * List::class.java alone would not tell Moshi the element type.
   */
  val positionMessageConfigListAdapter: JsonAdapter<List<CoordinatorConfig.PositionMessageConfig>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      CoordinatorConfig.PositionMessageConfig::class.java), emptySet(),
      "positionMessageConfiguration")

  val nullablePreraceStrategyAdapter: JsonAdapter<CoordinatorConfig.PreraceStrategy?> =
      moshi.adapter(CoordinatorConfig.PreraceStrategy::class.java, emptySet(), "preraceStrategy")

  /**
   * This single adapter decodes both subscribeTopics and publishTopics, since both are lists of
   * PubsubTopic.
   */
  val pubsubTopicListAdapter: JsonAdapter<List<CoordinatorConfig.PubsubTopic>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CoordinatorConfig.PubsubTopic::class.java), emptySet(), "subscribeTopics")

  override fun fromJson(reader: JsonReader): CoordinatorConfig.IoTConfig {
      var region: String? = null
      var domain: String? = null
      var clientId: String? = null
      var username: String? = null
      var maxMessageSizeInByte: Long? = null
      var positionMessageConfiguration: List<CoordinatorConfig.PositionMessageConfig>? = null
      var preraceStrategy: CoordinatorConfig.PreraceStrategy? = null
      var subscribeTopics: List<CoordinatorConfig.PubsubTopic>? = null
      var publishTopics: List<CoordinatorConfig.PubsubTopic>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          // An unmatched name returns -1 and its value is skipped, so extra fields do not break
          // parsing. A repeated key overwrites the value read earlier.
          when (reader.selectName(options)) {
              0 -> {
                  region = stringAdapter.fromJson(reader)
              }
              1 -> {
                  domain = stringAdapter.fromJson(reader)
              }
              2 -> {
                  clientId = stringAdapter.fromJson(reader)
              }
              3 -> {
                  username = stringAdapter.fromJson(reader)
              }
              4 -> {
                  maxMessageSizeInByte = longAdapter.fromJson(reader)
              }
              5 -> {
                  positionMessageConfiguration = positionMessageConfigListAdapter.fromJson(reader)
              }
              6 -> {
                  preraceStrategy = nullablePreraceStrategyAdapter.fromJson(reader)
              }
              7 -> {
                  subscribeTopics = pubsubTopicListAdapter.fromJson(reader)
              }
              8 -> {
                  publishTopics = pubsubTopicListAdapter.fromJson(reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // No key is required: {} yields an IoTConfig whose nine fields are all null.
      return CoordinatorConfig.IoTConfig(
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

  /**
   * Keys are written in the same order as options, so a fromJson then toJson round trip keeps the
   * field order.
   */
  override fun toJson(writer: JsonWriter, value: CoordinatorConfig.IoTConfig?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("region")
      stringAdapter.toJson(writer, value.region)
      writer.name("domain")
      stringAdapter.toJson(writer, value.domain)
      writer.name("clientId")
      stringAdapter.toJson(writer, value.clientId)
      writer.name("username")
      stringAdapter.toJson(writer, value.username)
      writer.name("maxMessageSizeInByte")
      longAdapter.toJson(writer, value.maxMessageSizeInByte)
      writer.name("positionMessageConfiguration")
      positionMessageConfigListAdapter.toJson(writer, value.positionMessageConfiguration)
      writer.name("preraceStrategy")
      nullablePreraceStrategyAdapter.toJson(writer, value.preraceStrategy)
      writer.name("subscribeTopics")
      pubsubTopicListAdapter.toJson(writer, value.subscribeTopics)
      writer.name("publishTopics")
      pubsubTopicListAdapter.toJson(writer, value.publishTopics)
      writer.endObject()
  }

  override fun toString(): String = buildString(49) {append("GeneratedJsonAdapter(").append("CoordinatorConfig.IoTConfig").append(')') }
}
