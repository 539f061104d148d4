/*
 * Pairs each subscription kind with a hyphenated type name string.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

enum class SubscriptionType(val typeName: String) {
    axTrigger("ax-trigger"),
    reconnectRun("reconnect-run"),
    alert("alert")
}
