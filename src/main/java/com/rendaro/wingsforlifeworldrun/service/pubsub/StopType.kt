package com.rendaro.wingsforlifeworldrun.service.pubsub

/**
 * Reasons a run can stop: cancelled, caught or error.
 */
enum class StopType {
    cancelled, caught, error
}
