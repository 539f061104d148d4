package com.rendaro.wingsforlifeworldrun.model.location

/**
 * A point of a run's track as the maps and the share image draw it.
 */
interface GeoPoint {
    fun latitude(): Double
    fun longitude(): Double
}
