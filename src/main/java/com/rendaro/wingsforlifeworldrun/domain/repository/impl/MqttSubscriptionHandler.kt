/*
 * Turns MQTT payloads into app broadcasts. handleTrigger reads the payload as a JSON list of
 * subscription entries, where each entry's "type" field picks its class. For each entry it does
 * one of three things: it broadcasts ax trigger data as JSON, broadcasts an alert's type and
 * message, or disconnects the given IoT client on a coordinator reconnect request. parseTrigger is
 * the receiving end of the ax broadcast and reads the JSON extra back into an AudioTrigger. The
 * Moshi adapters sit in the companion and are shared by every instance; failures are logged or
 * become null instead of being thrown.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.content.Intent
import app.repository.AudioTriggerHandler
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.rendaro.wingsforlifeworldrun.model.pubsub.AlertEntry
import com.rendaro.wingsforlifeworldrun.model.pubsub.AxTriggerEntry
import com.rendaro.wingsforlifeworldrun.model.pubsub.ReconnectEntry
import com.rendaro.wingsforlifeworldrun.model.pubsub.SubscriptionEntry
import com.rendaro.wingsforlifeworldrun.model.pubsub.SubscriptionType
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import logging.Logger

/**
 * MQTT Subscription Handler
 * Handles parsing and processing of MQTT subscription messages
 */
class MqttSubscriptionHandler(private val context: Context) : AudioTriggerHandler {
    
    companion object {
        /**
         * The polymorphic factory maps each "type" value to its entry class; a type it does not
         * know makes parsing throw, which the outer catch logs.
         */
        private val moshi = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(SubscriptionEntry::class.java, "type")
                    .withSubtype(AxTriggerEntry::class.java, SubscriptionType.axTrigger.typeName)
                    .withSubtype(AlertEntry::class.java, SubscriptionType.alert.typeName)
                    .withSubtype(ReconnectEntry::class.java, SubscriptionType.reconnectRun.typeName)
            )
            .add(KotlinJsonAdapterFactory())
            .build()

        /**
         * The element type has to be spelled out because List's type argument is erased at
         * runtime.
         */
        val subscriptionListAdapter = moshi.adapter<List<SubscriptionEntry>>(
            Types.newParameterizedType(List::class.java, SubscriptionEntry::class.java)
        )

        val audioTriggerAdapter = moshi.adapter(AudioTrigger::class.java)
    }
    
    override fun handleTrigger(iotClient: IoTClientRepositoryImpl, topic: String, payload: String) {
        Logger.debug("Handling mqtt subscription topic $topic")
        try {
            // The whole list is parsed before any entry runs, so one bad entry drops the whole
            // payload; a JSON null skips the loop.
            subscriptionListAdapter.fromJson(payload)?.forEach {
                when(it) {
                    is AxTriggerEntry -> {
                        // This inner catch keeps a failed trigger serialization from ending the
                        // loop for later entries.
                        try {
                            it.data?.let { axTrigger ->
                                val json = audioTriggerAdapter.toJson(axTrigger)
                                // The action and extra key must match the receivers and
                                // parseTrigger.
                                val intent = Intent("IOT_AX_TRIGGER_BROADCAST_ACTION")
                                intent.putExtra("IOT_AX_TRIGGER_DATA", json)
                                context.sendBroadcast(intent)
                            }
                        } catch (e: Exception) {
                            Logger.error("Failed to parse mqtt ax trigger")
                        }
                    }
                    is ReconnectEntry -> {
                        // Only a reconnect request for the coordinator service disconnects the client
                        it.data?.service?.let { service ->
                            if (service == "coordinator") {
                                iotClient.disconnect()
                            }
                        }
                    }
                    is AlertEntry -> {
                        val intent = Intent("IOT_ALERT_DIALOG_BROADCAST_ACTION")
                        // With no data, both extras are put as null.
                        intent.putExtra("IOT_ALERT_DIALOG_BROADCAST_BUNDLE_TYPE", it.data?.type)
                        intent.putExtra("IOT_ALERT_DIALOG_BROADCAST_BUNDLE_MESSAGE", it.data?.message)
                        context.sendBroadcast(intent)
                    }
                }
            }
        } catch (e: Exception) {
            // Also catches broadcast failures from the alert branch, which stop the remaining
            // entries.
            Logger.error("Failed to parse mqtt subscription $e")
        }
    }
    
    /**
     * Returns null when the extra is missing or its JSON can't be read.
     */
    override fun parseTrigger(intent: Intent): AudioTrigger? {
        return try {
            val payloadString = intent.getStringExtra("IOT_AX_TRIGGER_DATA")
            if (payloadString != null) {
                audioTriggerAdapter.fromJson(payloadString)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
