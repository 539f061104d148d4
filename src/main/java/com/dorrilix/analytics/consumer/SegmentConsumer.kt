/*
 * Sends identify and track payloads to the Segment Analytics client. The constructor posts a
 * SegmentInitTask to the main looper, and that task builds the client and assigns analytics. Until
 * then analytics is null, and events are dropped. Each JSON payload is converted with Jackson into
 * EventPayload. Its integrations map becomes Options that enable each named integration with its
 * settings.
 */
package com.dorrilix.analytics.consumer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import com.dorrilix.analytics.domain.AppLogger
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.integrations.Integration
import com.fasterxml.jackson.databind.JsonNode as Transformations

internal class SegmentConsumer(
    val context: Context,
    val logger: AppLogger,
    val destination: String,
    val flushInterval: Long,
    val factories: List<Integration.Factory> = emptyList(),
    override val transformations: Transformations
) : EventConsumer {

    override val name = SegmentConsumer::class.java.simpleName
    /**
     * Assigned by SegmentInitTask on the main thread, and not assigned if building the client
     * throws.
     */
    var analytics: Analytics? = null
    private val mapper = ObjectMapper()
    /**
     * Ensures the app entry is copied into the client's context only once per consumer.
     */
    var appContextSet = false

    /**
     * Unknown JSON keys are ignored, and absent keys leave fields null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class EventPayload(
        @JsonProperty("context") val context: Map<String, Any>? = null,
        @JsonProperty("properties") val properties: Map<String, Any>? = null,
        @JsonProperty("event") val event: String? = null,
        @JsonProperty("userId") val userId: String? = null,
        @JsonProperty("traits") val traits: Map<String, String>? = null,
        @JsonProperty("integrations") val integrations: Map<String, Map<String, String>>? = null
    )

    init {
        /**
         * Deferred to the main thread, so the consumer can be built on any thread, but events
         * before the task runs do nothing.
         */
        Handler(Looper.getMainLooper()).post(SegmentInitTask(this))
    }

    companion object {
        /**
         * Example: integrations {"X": {"k": "v"}} enables X with options {k: v}. Null integrations
         * give default Options.
         */
        private fun buildOptions(payload: EventPayload) = Options().apply {
            payload.integrations?.forEach {
                setIntegration(it.key, true)
                setIntegrationOptions(it.key, it.value)
            }
        }
    }

    override fun identify(payload: Transformations) {
        val eventPayload = mapper.convertValue(payload, EventPayload::class.java)
        val userId = eventPayload.userId
        // A missing userId, or a missing client, takes the else branch: queued events are flushed
        // and the stored identity is reset, or nothing happens if there is no client.
        if (userId != null && analytics != null) {
            val traits = Traits()
            eventPayload.traits?.forEach(traits::put)
            analytics?.identify(userId, traits, buildOptions(eventPayload))
        } else {
            analytics?.flush()
            analytics?.reset()
        }
    }

    override fun track(payload: Transformations) {
        val eventPayload = mapper.convertValue(payload, EventPayload::class.java)
        eventPayload.context?.let {
            // Set the app context once, if it was provided in the context.
            val app = it["app"]
            // The flag flips only once a client exists, so an app value seen before init is tried
            // again on later tracks.
            if (app != null && !appContextSet) {
                analytics?.let { instance ->
                    instance.analyticsContext.put("app", app)
                    appContextSet = true
                }
            }
        }

        analytics?.let {
            // A missing event name is still tracked, under an empty name.
            val name = eventPayload.event ?: ""
            val properties = Properties()
            eventPayload.properties?.forEach(properties::put)
            analytics?.track(name, properties, buildOptions(eventPayload))
        }
    }
}
