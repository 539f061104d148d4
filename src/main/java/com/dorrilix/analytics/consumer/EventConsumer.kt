/*
 * Contract for analytics destinations: a name, a transformations JSON node, and identify and track
 * handlers for JSON payloads.
 */
package com.dorrilix.analytics.consumer

import com.fasterxml.jackson.databind.JsonNode as Transformations

internal interface EventConsumer {
    val name: String
    val transformations: Transformations
    fun identify(payload: Transformations)
    fun track(payload: Transformations)
}
