/*
 * Enum of three location types whose names are lowercase, so name returns lowercase strings.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

enum class LocationType {
    reset, throttled, background;
}
