/*
 * Turns each battery broadcast into a BatteryStatus and pushes it into the producer channel the
 * receiver was built with. Charge state and percentage are read from the intent extras.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import kotlinx.coroutines.channels.ProducerScope

class BatteryStatusReceiver(
    private val channel: ProducerScope<BatteryStatus>,
    private val repository: BatteryStatusRepositoryImpl,
) : BroadcastReceiver() {

    override fun onReceive(contxt: Context, intent: Intent) {
        // Defaults are not charging and level 0.0, and each block below overwrites a field only
        // when its extras are present.
        var batteryStatus = BatteryStatus(isCharging = false, level = 0.0)
        if (intent.hasExtra(BatteryManager.EXTRA_STATUS)) {
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL
            batteryStatus = batteryStatus.copy(isCharging = isCharging)
        }
        if (intent.hasExtra(BatteryManager.EXTRA_LEVEL) && intent.hasExtra(BatteryManager.EXTRA_SCALE)) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // For example, level 45 with scale 50 gives 90.0, and a scale of 0 gives 0.0 instead
            // of dividing by zero.
            val batteryLevel = if (scale != 0) (level * 100).toDouble() / scale else 0.0
            batteryStatus = batteryStatus.copy(level = batteryLevel)
        }
        // trySend does not suspend, so it can run in this plain callback.
        channel.trySend(batteryStatus)
    }
}
