/*
 * Writes library log lines to Android's Log under a fixed tag. Each call is filtered by comparing
 * the configured logLevel against a threshold, so which calls print depends on LogLevel's
 * ordering.
 */
package com.dorrilix.analytics.domain

import android.annotation.SuppressLint
import android.util.Log

internal class AndroidLogger(override val logLevel: LogLevel): AppLogger {

    @SuppressLint("LogNotTimber")
    override fun logError(message: String) {
        if (logLevel >= LogLevel.ERROR) {
            Log.e("Rbak-analytics", message)
        }
    }

    @SuppressLint("LogNotTimber")
    override fun logInfo(message: String) {
        if (logLevel >= LogLevel.BASIC) {
            Log.i("Rbak-analytics", message)
        }
    }

    @SuppressLint("LogNotTimber")
    override fun logException(error: Throwable) {
        if (logLevel >= LogLevel.ERROR) {
            Log.e("Rbak-analytics", error.message ?: "Unknown error")
        }
    }

    @SuppressLint("LogNotTimber")
    override fun logPayload(payload: String?) {
        if (logLevel >= LogLevel.PAYLOAD) {
            // A null payload is logged as the text "null".
            Log.v("Rbak-analytics", payload.toString())
        }
    }

}
