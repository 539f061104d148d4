/*
 * Enum with exactly two constants, s3 and iot.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

enum class CoordinatorConfigType {
    s3,
    iot
}
