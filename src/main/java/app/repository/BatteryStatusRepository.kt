package app.repository

import com.rendaro.wingsforlifeworldrun.domain.repository.impl.BatteryStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * The device's battery level and charging state.
 */
interface BatteryStatusRepository {
    val batteryStatus: StateFlow<BatteryStatus>
}
