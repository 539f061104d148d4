/*
 * Kinds of service to reconnect; coordinator is the only one.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.pubsub

enum class ReconnectServiceType {
    coordinator
}
