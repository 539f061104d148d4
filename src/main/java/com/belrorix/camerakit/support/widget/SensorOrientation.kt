package com.belrorix.camerakit.support.widget

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.io.Closeable
import kotlin.math.abs

/**
 * The way the device is held, from the accelerometer: [degrees] is 0 upright, 90 turned left, 180
 * upside down, 270 turned right. It listens until closed.
 */
internal class SensorOrientation(private val sensorManager: SensorManager) : SensorEventListener, Closeable {

    @Volatile
    var degrees = 0
        private set

    init {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        degrees = if (abs(y) >= abs(x)) {
            if (y >= 0) 0 else 180
        } else {
            if (x >= 0) 90 else 270
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    override fun close() {
        sensorManager.unregisterListener(this)
    }
}
