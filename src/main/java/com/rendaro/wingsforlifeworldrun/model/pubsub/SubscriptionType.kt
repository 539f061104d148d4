/*
 * Pairs each of the three subscription constants with a typeName string.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

internal enum class SubscriptionType(val typeName: String) {
    axTrigger("ax-trigger"),
    reconnectRun("reconnect-run"),
    alert("alert"),
}
