/*
 * A sealed base whose subclasses pass a type string to its constructor.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json

sealed class SubscriptionEntry(@Json(name = "type") type: String)
