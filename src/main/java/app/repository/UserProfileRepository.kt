/*
 * Contract for key-based access: paged donation entries and counts as Flows, one-shot query and
 * delete as suspend calls, and a stream over all entries.
 */
package app.repository

import androidx.paging.PagingData
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import kotlinx.coroutines.flow.Flow

interface UserProfileRepository {
    fun observeByKey(key: String): Flow<PagingData<DonationEntry>>
    suspend fun queryByKey(key: String): Any?
    fun observeAll(): Flow<Any?>
    suspend fun deleteByKey(key: String): Any?
    fun observeCount(key: String): Flow<PagingData<*>>
}
