/*
 * Forwards identify and track payloads to an HTTP endpoint through AnalyticsApi. Both calls share
 * one path. If no URL is set, nothing is sent. Otherwise a coroutine is launched on the Default
 * dispatcher in the given scope, so callers return before the request finishes. Failures are only
 * logged and never reach the caller.
 */
package com.dorrilix.analytics.consumer

import com.dorrilix.analytics.data.AnalyticsApi
import com.dorrilix.analytics.data.toResult
import com.dorrilix.analytics.domain.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.fasterxml.jackson.databind.JsonNode as Transformations

internal class HttpConsumer(
    private val api: AnalyticsApi,
    private val logger: AppLogger,
    private val scope: CoroutineScope,
    id: String,
    private val url: String?,
    private val headers: Map<String, String> = emptyMap(),
    override val transformations: Transformations
) : EventConsumer {

    /**
     * The id tells several HTTP consumers apart, e.g. "HttpConsumer - abc".
     */
    override val name = "${HttpConsumer::class.java.simpleName} - $id"

    override fun identify(payload: Transformations) {
        sendEvent(payload)
    }

    override fun track(payload: Transformations) {
        sendEvent(payload)
    }

    private fun sendEvent(payload: Transformations) {
        if (url.isNullOrEmpty()) return
        scope.launch(Dispatchers.Default) {
            try {
                // Rethrowing the Result failure sends it into the same catch as thrown exceptions,
                // so both are logged the same way.
                api.sendEvent(url, headers, payload).toResult().onFailure { throw it }
            } catch (error: Exception) {
                logger.logError("Could not send analytics data to $url. Reason: ${error.message}")
            }
        }
    }
}
