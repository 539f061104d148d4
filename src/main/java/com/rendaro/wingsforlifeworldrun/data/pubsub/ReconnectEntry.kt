/*
 * An entry carrying optional reconnect data; its supertype receives the reconnectRun type name and
 * null.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import zg.f_2
import zg.j_2

@j_2(generateAdapter = true)
data class ReconnectEntry(
    @f_2(name = "data")
    val data: ReconnectData?
) : SubscriptionEntry(subType = SubscriptionType.reconnectRun.name, null)
