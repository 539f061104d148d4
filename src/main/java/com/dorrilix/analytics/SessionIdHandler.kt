/*
 * Contract for storing session rules and returning the current session id.
 */
package com.dorrilix.analytics

import com.dorrilix.analytics.data.models.Session

interface SessionIdHandler {
  suspend fun getSessionId(): String
    fun setSession(session: Session)
}
