package com.rendaro.wingsforlifeworldrun.domain.repository.impl

/**
 * DataStore key for the live activity refresh period setting.
 */
object LiveActivityPreferenceKeys {
    /**
     * Key name stored in DataStore; renaming it leaves any value saved under the old name unread.
     */
    val refreshPeriodKey = androidx.datastore.preferences.core.longPreferencesKey("live_activity_refresh_period_setting")
}
