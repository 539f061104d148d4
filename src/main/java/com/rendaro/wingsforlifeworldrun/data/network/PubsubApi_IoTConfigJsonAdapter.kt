/*
 * Maps the IoT connection settings object to PubsubApi.IoTConfig and back. fromJson gathers nine
 * optional fields into local nullable variables while scanning keys in any order, then builds the
 * object after the closing brace is consumed. toJson writes the same nine keys in a fixed order.
 * Nested parts go to other adapters: prerace settings to Moshi's adapter for
 * PubsubApi.PreraceStrategy, and both topic lists to one shared list adapter whose elements Moshi
 * decodes as PubsubApi.PubsubTopic.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PubsubApi_IoTConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PubsubApi.IoTConfig>() {
    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * must follow this order. Inserting a key in the middle shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "region",
            "domain",
            "clientId",
            "username",
            "maxMessageSizeInByte",
            "positionMessageConfiguration",
            "preraceStrategy",
            "subscribeTopics",
            "publishTopics",
        )

    /**
     * One String adapter is reused for region, domain, clientId and username, even though it was
     * requested with the field name region.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "region")
    /**
     * It is requested through the boxed java.lang.Long class, so Moshi's adapter returns null for
     * a JSON null. A number such as 65536.0 is accepted as 65536, while 65536.5 raises a
     * JsonDataException.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long::class.java, emptySet(), "maxMessageSizeInByte")
    private val positionMessageConfigsAdapter: JsonAdapter<List<PubsubApi.PositionMessageConfig>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PubsubApi.PositionMessageConfig::class.java),
            emptySet(),
            "positionMessageConfiguration",
        )
    private val preraceStrategyAdapter: JsonAdapter<PubsubApi.PreraceStrategy> =
        moshi.adapter(PubsubApi.PreraceStrategy::class.java, emptySet(), "preraceStrategy")
    /**
     * Shared by subscribeTopics and publishTopics, so both lists decode and encode their elements
     * the same way.
     */
    private val pubsubTopicsAdapter: JsonAdapter<List<PubsubApi.PubsubTopic>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PubsubApi.PubsubTopic::class.java),
            emptySet(),
            "subscribeTopics",
        )

    override fun fromJson(reader: JsonReader): PubsubApi.IoTConfig {
        var region: String? = null
        var domain: String? = null
        var clientId: String? = null
        var username: String? = null
        var maxMessageSizeInByte: Long? = null
        var positionMessageConfiguration: List<PubsubApi.PositionMessageConfig>? = null
        var preraceStrategy: PubsubApi.PreraceStrategy? = null
        var subscribeTopics: List<PubsubApi.PubsubTopic>? = null
        var publishTopics: List<PubsubApi.PubsubTopic>? = null

        reader.beginObject()
        // Any key may be missing, repeated or out of order. A missing field stays null, a repeated
        // key keeps its last value, and keys outside the options list are skipped.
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PubsubApi.IoTConfig(
            region = region,
            domain = domain,
            clientId = clientId,
            username = username,
            maxMessageSizeInByte = maxMessageSizeInByte,
            positionMessageConfiguration = positionMessageConfiguration,
            preraceStrategy = preraceStrategy,
            subscribeTopics = subscribeTopics,
            publishTopics = publishTopics,
        )
    }

    override fun toJson(writer: JsonWriter, value: PubsubApi.IoTConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. For the string, long and list fields,
        // the null goes to an adapter that writes JSON null, and JsonWriter drops that pair unless
        // serializeNulls is on.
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
        positionMessageConfigsAdapter.toJson(writer, value.positionMessageConfiguration)
        writer.name("preraceStrategy")
        preraceStrategyAdapter.toJson(writer, value.preraceStrategy)
        writer.name("subscribeTopics")
        pubsubTopicsAdapter.toJson(writer, value.subscribeTopics)
        writer.name("publishTopics")
        pubsubTopicsAdapter.toJson(writer, value.publishTopics)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PubsubApi.IoTConfig)"
}
