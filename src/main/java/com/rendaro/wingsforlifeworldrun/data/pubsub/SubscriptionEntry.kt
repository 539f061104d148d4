/*
 * Sealed root for subscription entries; subclasses pass a type string.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.Json

sealed class SubscriptionEntry(@Json(name = "type")
                               type: String)
