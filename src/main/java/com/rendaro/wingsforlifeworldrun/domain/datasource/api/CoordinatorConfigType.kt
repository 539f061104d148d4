/*
 * Lists the two coordinator configuration kinds, s3 and iot, as enum constants.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

enum class CoordinatorConfigType {
    s3,
    iot
}
