package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The catcher car: its start delay and the distance it has travelled.
 */
interface CarDataRepository {
    val timerValueInMillis: StateFlow<Long>
    val carTraveledDistanceInMeters: Flow<Double>
}
