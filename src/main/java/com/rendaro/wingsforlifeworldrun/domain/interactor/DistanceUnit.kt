/*
 * Pairs each distance unit with the short code sent in the prep-run audio script request.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

enum class DistanceUnit(val value: String) {
    Kilometer("km"),
    Mile("mi")
}
