package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.common.createDispatcherScope
import kotlin.math.sqrt
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import app.repository.SensorRepository

class SensorRepositoryImpl(context: Context,appScope: ScopeHolder): SensorRepository {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Eagerly starts collecting at construction, so the accelerometer stays registered for the
     * life of the scope; readers see Double.MAX_VALUE until the first event.
     */
    override val accelerationMagnitude: StateFlow<Double> =
        startDetectingAccelerationMagnitude()
            .stateIn(
                scope = appScope.createDispatcherScope(),
                started = SharingStarted.Eagerly,
                initialValue = Double.MAX_VALUE
            )

    // Emits the magnitude of the device's acceleration vector while collected.
    private fun startDetectingAccelerationMagnitude(): Flow<Double> = callbackFlow {
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // Components are in m/s² and include gravity, so a device lying still gives about
                // (0, 0, 9.81), a magnitude of 9.81.
                val (x, y, z) = event.values
                // trySend never blocks the sensor callback; a reading is dropped if the buffer is
                // full.
                trySend(sqrt((x * x + y * y + z * z).toDouble()))
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }
        sensorManager.registerListener(
            listener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        // Keeps the flow open until cancelled, then unregisters the listener.
        awaitClose { sensorManager.unregisterListener(listener) }
    }

}
