package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.hardware.Sensor
import android.hardware.SensorManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Double>.collectAccelerationMagnitude(repository: SensorRepositoryImpl) {
    // Create a SensorEventListener to handle accelerometer data
    val listener = SmoothedMagnitudeListener(this)

    // Obtain the linear acceleration sensor object
    val accelerometer = repository.sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)

    // Register the listener and start receiving sensor data
    accelerometer?.let {
        repository.sensorManager.registerListener(listener, it, SensorManager.SENSOR_DELAY_NORMAL)
    }

    // awaitClose keeps the producer suspended until the collector cancels; unregistering here
    // stops sensor callbacks after collection ends. Without a sensor the flow stays open and emits
    // nothing.
    awaitClose {
        repository.sensorManager.unregisterListener(listener)
    }
}
