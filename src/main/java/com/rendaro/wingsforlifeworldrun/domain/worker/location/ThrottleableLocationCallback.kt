/*
 * Decides for each location whether to pass it on or record it as throttled. onLocation reads the
 * skip flag and an acceleration value from two state flows and stores every location through
 * addToDbCallback. It sends only unthrottled locations to the channel. A background collector on
 * skipLocationUpdateFlow resets firstUpdateSent on each emission, so the next location always goes
 * through and is tagged as a reset. onCancel stops that collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.location

import android.location.Location
import com.rendaro.wingsforlifeworldrun.domain.model.LocationType
import com.rendaro.wingsforlifeworldrun.domain.util.FractionalPrecision
import com.rendaro.wingsforlifeworldrun.domain.util.roundHalfUp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.config2.LocationThrottlingData

class ThrottleableLocationCallback(
    producerScope: ProducerScope<Location>,
    coroutineScope: CoroutineScope,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    val locationThrottleDataFlow: StateFlow<LocationThrottlingData?>,
    val skipLocationUpdateFlow: StateFlow<Boolean>,
    val addToDbCallback: (Location, LocationType?, Double?) -> Unit
): LocationChannelCallback(producerScope) {
    /**
     * Guarded by this object's monitor; onLocation reads and updates it inside one synchronized
     * block, so the check and the update cannot interleave with the collector's reset.
     */
    var firstUpdateSent = false
        @Synchronized get
        @Synchronized set

    /**
     * Collection starts as soon as the object is built, and a StateFlow emits its current value
     * first, so the flag is also reset once at startup.
     */
    private val collectJob = coroutineScope.launch(dispatcher) {
        skipLocationUpdateFlow.collect(ThrottleFlowCollector(this@ThrottleableLocationCallback))
    }

    final override fun onLocation(location: Location) {
        val shouldSkip = skipLocationUpdateFlow.value
        val firstSent = synchronized(this) {
            // Returns the previous value; afterwards the flag is true in every case, e.g. previous
            // false gives firstSent false and the flag becomes true.
            firstUpdateSent.also { if (!it || !shouldSkip) firstUpdateSent = true }
        }
        // Null when no throttling data has arrived yet, and the null is passed on to the database
        // callback.
        val roundedAcceleration = locationThrottleDataFlow.value?.run {
            this.accelerationMagnitude.roundHalfUp(FractionalPrecision.Extended)
        }
        Logger.debug("Got location update first sent? $firstSent should skip? $shouldSkip acceleration $roundedAcceleration")
        // The first location after a reset, or any location while skipping is off, goes through;
        // only the first one is tagged reset, and the rest carry no type.
        if (!firstSent || !shouldSkip) {
            val type = if (firstSent) null else LocationType.reset
            Logger.debug("Foreground location adding to db $location type $type acceleration ${roundedAcceleration}")
            addToDbCallback(location, type, roundedAcceleration)
            producerScope.trySend(location)
        } else {
            // Throttled locations are still stored, tagged throttled, but never reach the channel.
            Logger.warn("Sending throttled location update")
            addToDbCallback(location, LocationType.throttled, roundedAcceleration)
        }
    }

    final override fun onCancel() {
        collectJob.cancel(null)
    }
}
