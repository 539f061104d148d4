/*
 * Hands out a persisted session id and replaces it when it has outlived the session lifetime or
 * when the gap since the last analytics record exceeds the inactivity timeout. setSession must be
 * called before getSessionId, because the rules are read from a lateinit field. Every getSessionId
 * call also stamps the last record time.
 */
package com.dorrilix.analytics

import android.annotation.SuppressLint
import com.dorrilix.analytics.data.AnalyticsPreferences
import com.dorrilix.analytics.data.models.Session
import java.math.BigDecimal
import java.util.Calendar
import kotlin.math.pow

internal class SessionIdHandlerImpl(
  private val pref: AnalyticsPreferences
) : SessionIdHandler {
    private lateinit var session: Session

    override suspend fun getSessionId(): String {
        val sessionId = if (shouldGenerateNewSessionId()) {
            generateSessionId()
        } else {
            pref.getSessionId() ?: generateSessionId()
        }
        pref.setLastAnalyticsRecordTime(Calendar.getInstance().timeInMillis)
        return sessionId
    }

    override fun setSession(session: Session) {
        this.session = session
    }

    private suspend fun generateSessionId(): String {
        pref.setSessionIdGenerationTime(Calendar.getInstance().timeInMillis)
        val randomNumber = calculateRandomNumber()
        val timestamp = (Calendar.getInstance().timeInMillis / 1000)
        return "${randomNumber}.${timestamp}".also {
            pref.setSessionId(it)
        }
    }

    private suspend fun shouldGenerateNewSessionId(): Boolean {
        // Times are in milliseconds; with no stored generation time the check counts from 0, so
        // the id is treated as expired.
        val idIsExpired = Calendar.getInstance().timeInMillis >
                (pref.getSessionIdGenerationTime() ?: 0L) + session.lifetimeDuration
        // With no prior record there is no inactivity; e.g. with a 30 minute timeout and the last
        // record 31 minutes ago, a new id is made.
        val isInactive = pref.getLastAnalyticsRecordTime()?.let {
            Calendar.getInstance().timeInMillis > it + session.inactivityTimeout
        } ?: false
        return idIsExpired || isInactive
    }

    @SuppressLint("NewApi")
    private fun calculateRandomNumber(): String = (Math.random() * (10.0).pow(9)).let {
        BigDecimal(Math.floor(it)).toPlainString()
    }

}
