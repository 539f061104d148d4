package app.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * The device's motion sensors.
 */
interface SensorRepository {
    val accelerationMagnitude: StateFlow<Double>
}
