/*
 * Provides the app's current time, shifted by an offset pushed in through setOffsetMillis, and
 * schedules NetworkTimeSyncWorker both on construction and on reset. Every time getter reads
 * getOffsetMillis and converts that value to an Instant, to the system default zone, or to UTC. A
 * StateFlow polls the same value every 64 ms in a scope that starts at once, and instantFlow maps
 * each tick to an Instant.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.media3.common.util.Util
import androidx.work.WorkManager
import app.repository.NetworkTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.worker.time.NetworkTimeSyncWorker
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class NetworkTimeRepositoryImpl(
    private val workManager: WorkManager,
    private val appScope: ScopeHolder
) : NetworkTimeRepository {

    init {
        // Runs before the property initializers below, since Kotlin runs init blocks and
        // initializers in declaration order.
        NetworkTimeSyncWorker.schedule(workManager)
    }

    override fun setOffsetMillis(offsetMillis: Long) {
        // Later reads of the time and the next tick of timeFlow pick up the new offset.
        syncedOffset = offsetMillis
    }
    // current time derived from the synced offset, system time while no offset is set
    override fun getOffsetMillis(): Long = Util.getNowUnixTimeMs(syncedOffset)


    override fun observeTime(): StateFlow<Long> = timeFlow

    /**
     * Uses the device's current zone on each call, so results follow zone changes.
     */
    override fun getZonedNow(): ZonedDateTime = ZonedDateTime.ofInstant(getInstantNow(), ZoneId.systemDefault())

    override fun getInstantNow(): Instant = Instant.ofEpochMilli(getOffsetMillis())

    override fun getLocalDate(): LocalDate = getZonedNow().toLocalDate()

    override fun getLocalDateTime(): LocalDateTime = getZonedNow().toLocalDateTime()

    override fun getLastSyncMillis(): Long = syncedOffset

    override fun getOffsetNow(): OffsetDateTime = OffsetDateTime.ofInstant(getInstantNow(), ZoneOffset.UTC)

    override fun getTimeState(): Flow<Instant> = instantFlow


    override fun reset() {
        // The schedule call runs in a launched coroutine, so reset returns without waiting for it.
        val scope = ScopeHolder.createDispatcherScope(appScope)
        scope.launch {
            NetworkTimeSyncWorker.schedule(workManager)
        }
    }
    /**
     * Must be declared before timeFlow, because timeFlow's initialValue calls getOffsetMillis and
     * so reads this field during construction.
     */
    private var syncedOffset: Long = -9223372036854775807L

    private val timeFlow : StateFlow<Long> = flow {
        while (true) {
            emit(getOffsetMillis())
            // The flow ticks every 64 ms for as long as the scope lives, because
            // SharingStarted.Eagerly starts it with no subscribers.
            delay(64)
        }
    }.stateIn(
        scope = ScopeHolder.createDispatcherScope(appScope),
        started = SharingStarted.Eagerly,
        initialValue = getOffsetMillis()
    )

    /**
     * Derived from timeFlow, so it gets one Instant per distinct millisecond value.
     */
    private val instantFlow: Flow<Instant> = timeFlow.map { Instant.ofEpochMilli(it) }
}
