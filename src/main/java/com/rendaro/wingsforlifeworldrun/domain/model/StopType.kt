package com.rendaro.wingsforlifeworldrun.domain.model

/**
 * Three stop outcomes: Cancelled, Caught and Error, none carrying extra data.
 */
enum class StopType {
    Cancelled,
    Caught,
    Error
}
