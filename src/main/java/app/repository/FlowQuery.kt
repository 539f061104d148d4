package app.repository

import kotlinx.coroutines.flow.g_2

/**
 * Each key has a streaming form and a one-shot suspend form.
 */
interface FlowQuery {
    fun observeByKey(key: String): g_2<*>
    suspend fun queryByKey(key: String): Any?
    fun observeAll(): g_2<*>
    suspend fun deleteByKey(key: String): Any?
    fun observeCount(key: String): g_2<*>
}
