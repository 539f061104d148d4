/*
 * Holds the analytics library's process-wide singletons: logger, HTTP stack, preferences, config
 * repository, session handler and JSON patcher. Each value is built on first access and then
 * cached. Values build the ones they depend on, so the first read of configRepository creates
 * retrofit, the OkHttp client, the logging interceptor and preferences in turn. application and
 * logLevel must be assigned before any dependent value is read: logger reads the lateinit
 * logLevel, which throws if unset, and preferences dereferences application with !!.
 */
package com.dorrilix.analytics.di

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.dorrilix.analytics.SessionIdHandlerImpl
import com.dorrilix.analytics.data.AnalyticsApi
import com.dorrilix.analytics.data.AnalyticsPreferences
import com.dorrilix.analytics.data.AnalyticsPreferencesImpl
import com.dorrilix.analytics.data.ConfigRepositoryImpl
import com.dorrilix.analytics.domain.AndroidLogger
import com.dorrilix.analytics.domain.AnalyticsScope
import com.dorrilix.analytics.domain.AppLogger
import com.dorrilix.analytics.domain.JsonPatcher
import com.dorrilix.analytics.domain.LogLevel
import kotlinx.coroutines.plus
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

internal object AppKitModule {

    /**
     * Must be non-null before preferences is first read, or that read throws.
     */
    @Volatile
    var application: Application? = null

    @Volatile
    lateinit var logLevel: LogLevel

    val logger: AppLogger by lazy {
        AndroidLogger(logLevel)
    }

    val api: AnalyticsApi by lazy {
        retrofit.create(AnalyticsApi::class.java)
    }

    val preferences: AnalyticsPreferences by lazy {
        AnalyticsPreferencesImpl(application!!, logger)
    }

    val configRepository by lazy {
        ConfigRepositoryImpl(api, preferences)
    }

    val sessionIdHandler by lazy {
        SessionIdHandlerImpl(preferences)
    }

    // Shares the analytics scope's job and exception handler, with its own dispatcher
    val jsonPatcher: JsonPatcher by lazy {
        JsonPatcher(logger, AnalyticsScope.scope + Dispatchers.Default)
    }

    @VisibleForTesting
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().build()
    }

    @VisibleForTesting
    val converterFactory: Converter.Factory by lazy {
        JacksonConverterFactory.create()
    }

    @VisibleForTesting
    val loggingInterceptor: HttpLoggingInterceptor by lazy {
        // Only LogLevel.HTTP logs full request and response bodies, and every other level turns
        // HTTP logging off; the level is read once, so later logLevel changes have no effect.
        HttpLoggingInterceptor().setLevel(if (logLevel == LogLevel.HTTP) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        })
    }

    @VisibleForTesting
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://localhost/")
            .addConverterFactory(converterFactory)
            .client(okHttpClient.newBuilder().addInterceptor(loggingInterceptor).build())
            .build()
    }

}
