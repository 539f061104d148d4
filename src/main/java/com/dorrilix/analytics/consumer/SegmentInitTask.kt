/*
 * Builds the Segment Analytics client for a SegmentConsumer on the main looper, where the
 * consumer's constructor posts it. It sets the flush interval in seconds, maps the app log level
 * and registers every integration factory. It then stores the client on the consumer and as the
 * Segment singleton. Any exception from building or registering is logged, not thrown.
 */
package com.dorrilix.analytics.consumer

import com.dorrilix.analytics.di.AppKitModule
import com.dorrilix.analytics.domain.LogLevel
import com.segment.analytics.Analytics
import java.util.concurrent.TimeUnit

internal class SegmentInitTask(private val consumer: SegmentConsumer) : Runnable {
    override fun run() {
        val builder = Analytics.Builder(consumer.context, consumer.destination)
            .flushInterval(consumer.flushInterval, TimeUnit.SECONDS).apply {
                logLevel(
                    when (consumer.logger.logLevel) {
                        LogLevel.NONE -> Analytics.LogLevel.NONE
                        LogLevel.ERROR -> Analytics.LogLevel.INFO
                        LogLevel.BASIC -> Analytics.LogLevel.DEBUG
                        else -> Analytics.LogLevel.VERBOSE
                    }
                )
                consumer.factories.forEach {
                    use(it)
                }
            }
        try {
            val instance = builder.build()
            // This is assigned before setSingletonInstance, so the consumer keeps the client even
            // if registering the singleton throws.
            consumer.analytics = instance
            Analytics.setSingletonInstance(instance)
        } catch (error: Exception) {
            AppKitModule.logger.logError("Error setting segment instance: $error")
        }
    }
}
