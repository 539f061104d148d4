package com.rendaro.wingsforlifeworldrun.service.pubsub

/**
 * Two-state outcome returned by PubSubClient connect and sendMessage.
 */
enum class WorkStatus {
    Success, Failed
}
