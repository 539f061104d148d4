/*
 * Hands out increasing location IDs, starting from the value last saved in RunStatePreferences.
 * Each new value is written back in the background, so numbering continues across instances.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.shared.RunStatePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LocationIdProvider(
    private val runStatePreferences: RunStatePreferences
) {
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Reads the stored ID synchronously on the IO dispatcher, so construction blocks until the
     * value returns.
     */
    private var counter: Long = runBlocking(Dispatchers.IO) {
        runStatePreferences.getLocationId()
    }

    suspend fun get(): Long {
        counter++
        scope.launch {
            runStatePreferences.setLocationId(counter)
        }
        return counter
    }

    fun reset() {
        counter = 0L
        scope.launch {
            runStatePreferences.setLocationId(counter)
        }
    }

}
