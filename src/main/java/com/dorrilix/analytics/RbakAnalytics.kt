/*
 * Sets up one process-wide analytics instance from a remotely fetched configuration and forwards
 * identify and track calls to it. initAnalytics must run first. It configures the shared
 * AppKitModule, fetches the config from the given url and applies its session rules. It then
 * attaches one HTTP or Segment consumer per configured entry before publishing the instance. Until
 * then identify and track do nothing, and both block the calling thread while their suspend work
 * runs.
 */
package com.dorrilix.analytics

import android.app.Application
import android.content.Context
import com.dorrilix.analytics.consumer.EventConsumer
import com.dorrilix.analytics.consumer.HttpConsumer
import com.dorrilix.analytics.consumer.SegmentConsumer
import com.dorrilix.analytics.data.models.Consumer
import com.dorrilix.analytics.di.AppKitModule
import com.dorrilix.analytics.domain.AnalyticsScope
import com.dorrilix.analytics.domain.LogLevel
import com.segment.analytics.integrations.Integration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object RbakAnalytics {

    /**
     * Set once initialization finishes and read from any thread; while null, identify and track
     * are ignored.
     */
    @Volatile
    internal var instance: InternalAnalyticsImpl? = null

    class AnalyticsConfig(
        val context: Context,
        val url: String,
        val appId: String,
        val appName: String,
    ) {
        internal val consumers = arrayListOf<EventConsumer>()
        var logLevel: LogLevel = LogLevel.NONE
    }

    /**
     * Suspends while the remote config is fetched and does nothing once an instance exists;
     * factories reach only Segment consumers.
     */
    suspend fun initAnalytics(
        context: Context,
        url: String,
        appId: String,
        appName: String,
        factories: ArrayList<Integration.Factory>,
        logLevel: LogLevel,
    ) {
        if (instance != null) return // Already set up
        val application = context.applicationContext as Application
        // The module is only configured once
        if (AppKitModule.application == null) {
            synchronized(AppKitModule) {
                AppKitModule.application = application
                AppKitModule.logLevel = logLevel
            }
        }

        AppKitModule.logger.logInfo("Initializing Rbak Analytics SDK...")

        // Session rules go to the shared handler before any consumer is built, so ids follow the
        // remote lifetime and inactivity limits.
        AppKitModule.configRepository.fetchConfig(url).let { config ->
            AppKitModule.sessionIdHandler.setSession(config.session)
            InternalAnalyticsImpl(
                appId,
                appName,
                context,
                AppKitModule.logger,
                AppKitModule.jsonPatcher,
                AppKitModule.sessionIdHandler
            ).apply {
                config.consumers.forEach { consumer ->
                    when (consumer) {
                        is Consumer.HttpConsumer -> {
                            // Each HTTP consumer gets its own scope on the IO dispatcher, built
                            // from the shared analytics scope's context; missing headers become an
                            // empty map.
                            HttpConsumer(
                                AppKitModule.api,
                                AppKitModule.logger,
                                CoroutineScope(AnalyticsScope.scope.coroutineContext + Dispatchers.IO),
                                consumer.id,
                                consumer.options.url,
                                consumer.options.headers ?: mapOf(),
                                transformations = consumer.transformations,
                            )
                        }

                        is Consumer.SegmentConsumer -> {
                            SegmentConsumer(
                                context,
                                AppKitModule.logger,
                                consumer.options.writeKey,
                                consumer.options.flushInterval,
                                factories,
                                transformations = consumer.transformations,
                            )
                        }
                    }.also {
                        consumers.add(it)
                        AppKitModule.logger.logInfo("${it.javaClass.simpleName}Added consumer: ")
                    }
                }
                // Published only after every consumer is attached, so callers never see a partial
                // consumer list.
                instance = this
            }
        }
    }

    fun identify(userId: String?) {
        instance?.let {
            // Repeating the current user id is a no-op, so nothing is resent.
            if (it.userId == userId) return@let
            it.userId = userId
            // A null id clears extras to an empty map and is sent below as an empty string.
            it.extras = userId?.run { mapOf("userId" to userId) } ?: mapOf()
            runBlocking {
                identifyInternal(it, userId)
            }
        }
    }

    fun track(properties: Map<String, Any>) {
        instance?.let {
            runBlocking {
                trackInternal(it, properties)
            }
        }
    }

    private suspend fun identifyInternal(analytics: InternalAnalyticsImpl, userId: String?) {
        analytics.identify(userId.orEmpty())
    }

    private suspend fun trackInternal(analytics: InternalAnalyticsImpl, properties: Map<String, Any>) {
        // Every value is sent as its toString form, e.g. 3 becomes "3" and true becomes "true".
        analytics.track(properties.mapValues { it.value.toString() })
    }

}
