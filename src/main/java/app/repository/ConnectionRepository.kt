package app.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the device has a usable network connection.
 */
interface ConnectionRepository {
    val connectedFlow: StateFlow<Boolean>
    fun isConnected(): Boolean
}
