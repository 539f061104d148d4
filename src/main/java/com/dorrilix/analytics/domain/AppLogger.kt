/*
 * Logging contract whose implementations decide, from logLevel, which messages to emit.
 */
package com.dorrilix.analytics.domain

interface AppLogger {

    val logLevel: LogLevel

    fun logError(message: String)

    fun logInfo(message: String)

    fun logException(error: Throwable)

    fun logPayload(payload: String?)

}
