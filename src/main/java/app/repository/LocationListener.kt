package app.repository

import android.location.Location
import com.rendaro.wingsforlifeworldrun.domain.model.LocationType

interface LocationListener {
    /**
     * confidence is nullable, so updates without a confidence value are still delivered.
     */
    fun onLocationChanged(location: Location, src: LocationType, confidence: Double?)
    suspend fun requestLocation(): Location?
    fun stopLocationUpdates()
}
