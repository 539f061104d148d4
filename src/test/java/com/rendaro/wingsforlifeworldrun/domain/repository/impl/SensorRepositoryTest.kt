/*
 * Feeds linear-acceleration events through Robolectric's SensorManager shadow into
 * SensorRepositoryImpl and polls its accelerationMagnitude. The value must drop below 0.5 for
 * near-zero readings and rise above it for large ones. The test waits until a listener is
 * registered before sending. Each batch repeats one reading 20 times so that the smoothed value
 * can settle toward it.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * The acceleration the location data carries comes from the linear acceleration sensor (gravity removed), smoothed:
 * a device at rest reads below the 0.5 that location filtering takes for standing still, a shaken one above.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SensorRepositoryTest {

    /**
     * Polls every 10 ms and fails with "timed out" after 10 s. It blocks the test thread, so the
     * value it checks has to change on other threads.
     */
    private fun awaitThat(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun aDeviceAtRestReadsAsStillAndAShakenOneDoesNot() {
        val context = RuntimeEnvironment.getApplication()
        val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
        val linear = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
        sensors.addSensor(linear)
        val scope = ScopeHolder()
        val repository = SensorRepositoryImpl(context, scope)
        awaitThat { sensors.listeners.isNotEmpty() }
        val send = { x: Float, y: Float, z: Float ->
            repeat(20) { sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(linear).setValues(floatArrayOf(x, y, z)).build()) }
        }

        // The magnitude of (0.05, 0.02, 0.03) is sqrt(0.0038), about 0.062, well under 0.5.
        send(0.05f, 0.02f, 0.03f)
        awaitThat { repository.accelerationMagnitude.value < 0.5 }
        // The magnitude of (2, 1, 0.5) is sqrt(5.25), about 2.29, so smoothing only has to carry
        // the value past 0.5.
        send(2f, 1f, 0.5f)
        awaitThat { repository.accelerationMagnitude.value > 0.5 }
        // Cancels the scope's job so the repository stops collecting. The !! throws if the scope's
        // context holds no Job.
        scope.scope.coroutineContext[kotlinx.coroutines.Job]!!.cancel()
    }
}
