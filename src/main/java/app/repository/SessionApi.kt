package app.repository

import kotlinx.coroutines.flow.g_2

interface SessionApi {
    suspend fun createSession()
    fun observeSessionState(): g_2<*>
    suspend fun fetchSession(sessionId: String)
    suspend fun renewSession(sessionId: String, token: String)
    suspend fun endSession()
    suspend fun updateSession(sessionId: String, sessionToken: String)
    suspend fun resumeSession()
    suspend fun pauseSession()
    /**
     * A single Boolean replaces separate calls for each state.
     */
    suspend fun setSessionActive(isActive: Boolean)
    /**
     * Returns Unit? rather than Unit, so null is a separate outcome callers can check.
     */
    fun clearSession(): Unit?
}
