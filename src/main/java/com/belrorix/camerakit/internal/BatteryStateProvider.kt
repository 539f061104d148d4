/*
 * Takes a single reading each time getSubscriber() is called: the clock time in milliseconds, the
 * battery capacity and the charging flag. It passes them to the listener right away and then
 * returns qv1.INSTANCE. getObservable() hands the work to CompletableHelper.
 */
package com.belrorix.camerakit.internal

import android.content.Context
import android.os.BatteryManager
import java.util.concurrent.TimeUnit

/**
 * Reads the current battery level and charging state and passes them as a [BatteryState] to [batteryListener].
 */
internal class BatteryStateProvider(
    private val context: Context,
    private val clock: Clock,
    private val batteryListener: DisplaySink
) : ObservableProvider {
    override fun getObservable(): bo5 = CompletableHelper.getObservable(this)

    override fun getSubscriber(): g46 {
        // The timestamp is taken before the battery is read, so it marks the start of the sample.
        val timestampMillis = clock.now(TimeUnit.MILLISECONDS)
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a whole-number percentage.
        val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val charging = batteryManager.isCharging
        val subscription = qv1.INSTANCE
        batteryListener.accept(
            BatteryState(
                timestamp = timestampMillis,
                life = level,
                chargingMode = charging
            )
        )
        return subscription
    }
}
