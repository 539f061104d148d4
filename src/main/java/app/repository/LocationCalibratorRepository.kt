package app.repository

import android.location.Location
import com.rendaro.wingsforlifeworldrun.domain.model.LocationType

/**
 * The location calibrator: smooths each fix and stores it for the run.
 */
interface LocationCalibratorRepository {
    fun calibrate(location: Location, locationType: LocationType, acceleration: Double?)
    /**
     * Restarts the location ids of a run.
     */
    suspend fun requestLocation()
    fun stopLocationUpdates()
}
