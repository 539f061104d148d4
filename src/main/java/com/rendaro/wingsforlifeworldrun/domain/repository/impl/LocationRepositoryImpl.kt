/*
 * Supplies device locations from the platform location manager and stores the latest one as a
 * CachedLocation in run preferences. startRace reads a one-off last-known location, while
 * observeLocationUpdates streams live ones, and both paths write each location to that store.
 * stopRace and observeRaceState read the stored location back. observeLocation builds on the live
 * stream and passes each location, together with the sensor's current acceleration, to the
 * calibrator after it has been stored.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import app.config2.PermissionConfig
import app.repository.LocationCalibratorRepository
import app.repository.LocationRepository
import app.repository.SensorRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.LocationType
import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach
import logging.Logger

/**
 * Location from the platform's location manager. Every fix is cached, and during a run each one
 * goes to the location calibrator with the current acceleration.
 */
class LocationRepositoryImpl(
    private val context: Context,
    private val appScope: ScopeHolder,
    private val runConfigPreferences: RunConfigPreferences,
    private val appPreferences: AppPreferences,
    private val debugHelperPreferences: DebugHelperPreferences,
    private val locationCalibratorRepository: LocationCalibratorRepository,
    private val sensorRepository: SensorRepository,
) : LocationRepository {

    /**
     * Looked up from the context on every access rather than kept in a field.
     */
    private val locationManager: LocationManager
        get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Either permission is enough, so a coarse-only grant also passes.
     */
    private fun hasPermission(): Boolean =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Only latitude, longitude and altitude are stored, so time, accuracy and provider are lost.
     */
    private suspend fun cache(location: Location) =
        runConfigPreferences.setCachedLocation(CachedLocation(location.latitude, location.longitude, location.altitude))

    @SuppressLint("MissingPermission")
    override suspend fun startRace(): Location? {
        if (!hasPermission()) return null
        // GPS is tried before network. A provider that throws or has no last location yields null,
        // and the next provider is tried.
        val location = PROVIDERS.firstNotNullOfOrNull { provider ->
            runCatching { locationManager.getLastKnownLocation(provider) }.getOrNull()
        }
        // With no location nothing is written, so the store keeps whatever it held before.
        location?.let { cache(it) }
        return location
    }

    /**
     * Returns the last stored location, which may come from startRace or from a live update.
     */
    override suspend fun stopRace(): CachedLocation? = runConfigPreferences.getCachedLocation()

    override suspend fun observeRaceState(): CachedLocation? = stopRace()

    override suspend fun updateRaceState(update: PermissionConfig) {
        // The stored flags say whether the request is still to come, so false marks it as made
        if (!update.firstTimeForegroundLocationRequested) appPreferences.setFirstTimeForegroundLocationRequested()
        if (!update.firstTimePreciseLocationRequested) appPreferences.setFirstTimePreciseLocationRequested()
    }

    @SuppressLint("MissingPermission")
    override fun observeLocationUpdates(): Flow<Location> = callbackFlow {
        if (!hasPermission()) {
            Logger.warn("Location updates requested without location permission")
            // Closing the channel is what lets the block return without awaitClose, because
            // callbackFlow throws if the block ends while the channel is still open. Collectors
            // then complete with no values and no error.
            close()
            return@callbackFlow
        }
        // trySend does not suspend, so a location that cannot be queued, or that arrives after
        // close, is dropped.
        val listener = android.location.LocationListener { trySend(it) }
        // GPS when it is on, else the network provider
        PROVIDERS.firstOrNull { runCatching { locationManager.isProviderEnabled(it) }.getOrDefault(false) }
            ?.let { locationManager.requestLocationUpdates(it, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper()) }
        // If neither provider is enabled, no request is made and the flow stays open without
        // values until cancelled. The provider is chosen only once, so a later change in which
        // providers are enabled is not followed. Cancelling removes the listener.
        awaitClose { locationManager.removeUpdates(listener) }
    }.onEach { cache(it) }

    /**
     * The flow is cold, so each collector registers its own listener, and the location is stored
     * upstream before it is calibrated here.
     */
    override fun observeLocation(): Flow<Location> = observeLocationUpdates().onEach { location ->
        locationCalibratorRepository.calibrate(location, LocationType.background, sensorRepository.accelerationMagnitude.value)
    }

    companion object {
        const val UPDATE_INTERVAL_MS = 1000L
        /**
         * This order sets which provider is preferred in both startRace and
         * observeLocationUpdates.
         */
        private val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    }
}
