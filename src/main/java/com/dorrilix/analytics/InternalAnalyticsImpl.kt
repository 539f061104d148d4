/*
 * Builds analytics payloads for identify and track events and sends them to every registered
 * consumer, after the patcher applies that consumer's transformations. The init block reads the
 * app version, locale and http.agent once into baseParams, which becomes every payload's context.
 * userId, extras and metadata are mutable and are read each time a payload is built, so changes
 * apply to later events. Each event is logged as a summary line and as pretty-printed JSON.
 */
package com.dorrilix.analytics

import android.content.Context
import android.content.pm.PackageManager
import com.fasterxml.jackson.databind.ObjectMapper
import com.dorrilix.analytics.consumer.EventConsumer
import com.dorrilix.analytics.data.models.AnalyticsPayload
import com.dorrilix.analytics.domain.AppLogger
import com.dorrilix.analytics.domain.JsonPatcher
import java.util.Locale

internal class InternalAnalyticsImpl(
    appId: String,
    appName: String,
    context: Context,
    private val logger: AppLogger,
    private val patcher: JsonPatcher,
    private val sessionIdHandler: SessionIdHandler,
) {
    var userId: String? = null
    val consumers = mutableListOf<EventConsumer>()

    private val appInfo: Map<String, String>
    private val baseParams: Map<String, Any>

    var extras: Map<String, String> = emptyMap()
    var metadata: Map<String, Map<String, String>> = emptyMap()

    init {
        // If the package lookup throws NameNotFoundException, packageInfo is null and the version
        // below falls back to "undefined".
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

        // Joins language and country, so English in the US gives "en-US"; an empty country gives
        // "en-".
        val locale = Locale.getDefault().language + "-" + Locale.getDefault().country
        val userAgent = System.getProperty("http.agent") ?: "undefined"
        val appVersion = packageInfo?.versionName ?: "undefined"
        val installerPackageName = "com.androidphone.vending"
        appInfo = mapOf(
            APP_ID to appId,
            "name" to appName,
            "version" to appVersion,
            "appInstallerId" to installerPackageName
        )
        baseParams = mapOf(
            "app" to appInfo,
            "locale" to locale,
            "userAgent" to userAgent
        )
    }

    suspend fun identify(userId: String) {
        consumers.forEach { consumer ->
            val payload = generatePayload(mapOf(), InternalAnalytics.EventType.IDENTIFY)
            val patchedPayload = patcher.patch(payload, consumer.transformations)
            consumer.identify(patchedPayload)
            logger.logInfo("IDENTIFY event (userId: $userId, consumer: ${consumer.name})")
            logger.logPayload(objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(patchedPayload))
        }
    }

    suspend fun track(params: Map<String, String>) {
        // The payload is rebuilt for each consumer, so the session id is fetched once per
        // consumer; with no consumers, nothing is built or logged.
        consumers.forEach { consumer ->
            val payload = generatePayload(params, InternalAnalytics.EventType.TRACK)
            val patchedPayload = patcher.patch(payload, consumer.transformations)
            consumer.track(patchedPayload)
            logger.logInfo("TRACK event (action: ${params[ACTION_PARAM]}, consumer: ${consumer.name})")
            logger.logPayload(objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(patchedPayload))
        }
    }

    /**
     * Initialized during construction, so it is ready before identify or track can run.
     */
    private val objectMapper = ObjectMapper()

    private suspend fun generatePayload(
        params: Map<String, String>,
        type: InternalAnalytics.EventType
    ): AnalyticsPayload {
        val baseParams = this.baseParams
        val sessionId = sessionIdHandler.getSessionId()
        // Event params followed by the current session id
        val paramsClone = params + mapOf(SESSION_ID to sessionId)

        // event is null when params has no "action" key, which is always the case for identify's
        // empty map.
        return AnalyticsPayload(
            context = baseParams,
            properties = paramsClone,
            event = params[ACTION_PARAM],
            type = type.value,
            userId = this.userId,
            traits = this.extras,
            integrations = this.metadata
        )
    }

    companion object {
        private const val APP_ID = "appId"
        private const val ACTION_PARAM = "action"
        private const val SESSION_ID = "session_id"
    }
}
