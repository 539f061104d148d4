/*
 * Parses each run event's payload string with Moshi into the data class for its message type. The
 * parsed events and the already gated positions are placed in one ordered map under the meta,
 * events and positions keys. An event that fails to parse is logged and left out; it does not fail
 * the build.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.s3

import com.rendaro.wingsforlifeworldrun.domain.model.MessageType
import com.rendaro.wingsforlifeworldrun.model.pubsub.GatedPositionItem
import com.rendaro.wingsforlifeworldrun.model.pubsub.HelloData
import com.rendaro.wingsforlifeworldrun.model.pubsub.PreraceData
import com.rendaro.wingsforlifeworldrun.model.pubsub.StartData
import com.rendaro.wingsforlifeworldrun.model.pubsub.StopData
import com.rendaro.wingsforlifeworldrun.model.race.RunEvent
import com.squareup.moshi.Moshi
import logging.Logger

/**
 * Builds the backup JSON map from run events and positions.
 */
internal object BackupJsonBuilder {

    fun buildBackupJson(
        isPartial: Boolean,
        events: List<RunEvent>,
        positions: List<GatedPositionItem>?
    ): LinkedHashMap<String, Any?>? {
        val backupJson = linkedMapOf<String, Any?>()

        val eventJsonList = mutableListOf<Map<String, Any?>>()
        for (event in events) {
            val type = event.type
            val payload = event.payload
            val typedPojo: Any? = try {
                // valueOf throws for a type not in MessageType, and the catch below turns that
                // into a skipped event, just as with malformed JSON.
                when (MessageType.valueOf(type)) {
                    MessageType.hello -> Moshi.Builder().build()
                        .adapter(HelloData::class.java)
                        .fromJson(payload)

                    MessageType.prerace -> Moshi.Builder().build()
                        .adapter(PreraceData::class.java)
                        .fromJson(payload)

                    MessageType.start -> Moshi.Builder().build()
                        .adapter(StartData::class.java)
                        .fromJson(payload)

                    MessageType.stop -> Moshi.Builder().build()
                        .adapter(StopData::class.java)
                        .fromJson(payload)
                }
            } catch (e: Exception) {
                Logger.error("Failed to parse $type for backup json building")
                null
            }

            // fromJson returns null for a JSON null payload, so such events are skipped as well.
            typedPojo?.let {
                eventJsonList.add(
                    mapOf(
                        "eventType" to event.type,
                        "eventData" to it
                    )
                )
            }
        }

        // For example, three events that all fail to parse, with an empty position list, yield
        // null. One parsed event with no positions still yields a map.
        if (eventJsonList.isEmpty() && positions.isNullOrEmpty()) {
            return null
        }

        // The linked map keeps meta, events and positions in this insertion order. Positions may
        // be null or empty when only events exist.
        backupJson["meta"] = mapOf("isPartial" to isPartial)
        backupJson["events"] = eventJsonList
        backupJson["positions"] = positions

        return backupJson
    }
}
