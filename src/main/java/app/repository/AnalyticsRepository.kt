package app.repository

import app.analytics.AnalyticsEvent

/**
 * Sends the app's analytics events once the user has given consent.
 */
interface AnalyticsRepository {
    suspend fun identifyNull()
    suspend fun trackingSetGoalEvent(goalValue: Int, isKilometer: Boolean)
    suspend fun trackEvent(inputEvent: AnalyticsEvent?)
}
