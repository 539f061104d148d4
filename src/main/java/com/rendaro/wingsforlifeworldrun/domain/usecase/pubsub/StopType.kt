/*
 * Three ways a stop can end: cancelled, caught or error.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.pubsub

enum class StopType {
    cancelled,
    caught,
    error,
}
