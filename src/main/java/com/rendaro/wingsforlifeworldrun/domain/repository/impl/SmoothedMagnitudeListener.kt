package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.pow

/**
 * Implements the SensorEventListener to handle updates from the linear acceleration sensor.
 * @param channel: channel for emitting the smoothed values as flows
 */
class SmoothedMagnitudeListener(private val channel: kotlinx.coroutines.channels.SendChannel<in Double>) : SensorEventListener {
    /**
     * Weight of each new sample; a larger value follows changes faster but smooths less.
     */
    private val smoothingFactor = 0.2
    private var smoothedMagnitude = 0.0

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null && event.sensor.type == Sensor.TYPE_LINEAR_ACCELERATION) {
            val (x, y, z) = event.values
            // This is the sum of squares, not its root, so values scale with acceleration squared.
            val magnitude = x.pow(2) + y.pow(2) + z.pow(2)

            // Exponential moving average. From 0.0, two samples of 10.0 give 2.0, then 3.6.
            smoothedMagnitude += smoothingFactor * (magnitude - smoothedMagnitude)
            channel.trySend(smoothedMagnitude)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // do nothing
    }
}
