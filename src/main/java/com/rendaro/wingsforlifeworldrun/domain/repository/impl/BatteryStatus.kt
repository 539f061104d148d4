/*
 * Holds a charging flag and a battery level, defaulting to false and 0.0.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

data class BatteryStatus(
    val isCharging: Boolean = false,
    val level: Double = 0.0
)
