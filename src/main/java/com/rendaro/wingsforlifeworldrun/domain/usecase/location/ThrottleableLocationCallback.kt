/*
 * Location callback that throttles database writes while a skip flag is set. The first update
 * after construction, or after any flag change, is always stored; later ones are stored only while
 * the flag is false. Every value collected from the flag resets firstSent under the instance lock,
 * and onLocationChanged decides and records under the same lock.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.location

import android.location.Location
import com.rendaro.wingsforlifeworldrun.domain.model.LocationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ThrottleableLocationCallback(
    producerScope: ProducerScope<Location>,
    coroutineScope: CoroutineScope,
    private val skipLocationUpdateFlow: StateFlow<Boolean>,
    private val addToDbCallback: (Location, LocationType?) -> Unit,
) : LocationCallback(producerScope) {

    // Any change of the skip flag lets the next location update through
    private val job = coroutineScope.launch(Dispatchers.b()) {
        skipLocationUpdateFlow.collect {
            synchronized(this@ThrottleableLocationCallback) {
                firstSent = false
            }
        }
    }
    private var firstSent = false

    override fun onLocationChanged(location: Location) {
        synchronized(this) {
            Timber.a("Got location update first sent? $firstSent should skip? ${skipLocationUpdateFlow.value}")
            if (firstSent && skipLocationUpdateFlow.value) {
                Timber.m("Skipping location update for first sent $firstSent")
                return
            }
            // The first stored update after a reset is tagged LocationType.reset; later ones pass
            // a null type.
            val lt = if (firstSent) {
                null
            } else {
                LocationType.reset
            }
            Timber.a("Foreground location adding to db $location type $lt")
            addToDbCallback(location, lt)
            firstSent = true
        }
        // Skipped updates return above and never reach the parent callback.
        super.onLocationChanged(location)
    }

    override fun cancel() {
        job.cancel()
    }
}
