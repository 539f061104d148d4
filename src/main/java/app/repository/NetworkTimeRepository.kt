/*
 * Contract for clock access with a settable millisecond offset: the current time in several
 * java.time forms, the last sync time, a reset, and observable time streams.
 */
package app.repository

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface NetworkTimeRepository {
    fun getLocalDate(): LocalDate
    fun getLocalDateTime(): LocalDateTime
    fun getZonedNow(): ZonedDateTime
    fun getOffsetNow(): OffsetDateTime
    fun getInstantNow(): Instant
    fun getOffsetMillis(): Long
    fun getLastSyncMillis(): Long
    fun setOffsetMillis(offset: Long)
    fun reset()
    /**
     * As a StateFlow, observeTime always holds a current value, unlike the plain Flow below.
     */
    fun observeTime(): StateFlow<Long>
    fun getTimeState(): Flow<Instant>
}
