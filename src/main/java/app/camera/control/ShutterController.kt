package app.camera.control

import java.io.Closeable
import java.util.concurrent.TimeUnit

/**
 * Controls when frames need to be captured.
 */
interface ShutterController {

    /**
     * Events that can be fired by a [ShutterController].
     */
    sealed class ShutterEvent {
        /**
         * Requests a capture with no delay.
         */
        object ImmediateShutter : ShutterEvent()
        /**
         * The delay is an amount in the given unit, for example 500 with MILLISECONDS.
         */
        class DelayedShutter(val delayDuration: Long, val delayDurationTimeUnit: TimeUnit) : ShutterEvent()
    }

    /**
     * Fires the given [ShutterEvent] event.
     */
    fun trigger(event: ShutterEvent)

    /**
     * Opens this shutter controller.
     *
     * @return a [Closeable] instance to close this shutter controller.
     */
    fun open(): Closeable
}
