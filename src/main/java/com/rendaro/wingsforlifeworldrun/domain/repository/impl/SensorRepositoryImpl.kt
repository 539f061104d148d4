package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.hardware.SensorManager
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.common.createDispatcherScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import app.repository.SensorRepository

class SensorRepositoryImpl(context: Context,appScope: ScopeHolder): SensorRepository {

    internal val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Eagerly starts collecting at construction, so the linear acceleration sensor stays registered for the
     * life of the scope; readers see Double.MAX_VALUE until the first event.
     */
    override val accelerationMagnitude: StateFlow<Double> =
        startDetectingAccelerationMagnitude()
            .stateIn(
                scope = appScope.createDispatcherScope(),
                started = SharingStarted.Eagerly,
                initialValue = Double.MAX_VALUE
            )

    // Emits the smoothed linear acceleration (gravity removed) while collected.
    private fun startDetectingAccelerationMagnitude(): Flow<Double> = callbackFlow {
        collectAccelerationMagnitude(this@SensorRepositoryImpl)
    }

}
