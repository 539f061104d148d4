/*
 * Exposes the device's power and battery status as a StateFlow fed by a broadcast receiver. The
 * callbackFlow registers a receiver for power-connected, power-disconnected and battery-changed
 * broadcasts. The receiver gets the flow's producer scope and this repository, and it is
 * unregistered when collection ends. stateIn collects the flow eagerly in an app-wide scope and
 * starts from a default BatteryStatus().
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.common.createDispatcherScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import app.repository.BatteryStatusRepository

class BatteryStatusRepositoryImpl(
    context: Context,
    appScope: ScopeHolder,
) : BatteryStatusRepository {


    val batteryStatusFlow = callbackFlow {
        val receiver = BatteryStatusReceiver(this, this@BatteryStatusRepositoryImpl)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_BATTERY_CHANGED)
        }
        context.registerReceiver(receiver, filter)

        // awaitClose keeps the producer suspended until cancellation. Without it, the callbackFlow
        // block would complete and fail, and the receiver would never be unregistered.
        awaitClose {
            context.unregisterReceiver(receiver)
        }
    }

    /**
     * SharingStarted.Eagerly keeps the receiver registered for the life of the created scope, even
     * when there are no subscribers.
     */
    override val batteryStatus: StateFlow<BatteryStatus> = batteryStatusFlow
        .stateIn(
            appScope.createDispatcherScope(),
            SharingStarted.Eagerly,
            BatteryStatus()
        )

}
