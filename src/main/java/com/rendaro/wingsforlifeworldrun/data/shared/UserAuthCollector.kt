/*
 * Converts each Preferences snapshot into a UserAuth, or null, through the userAuthAdapter of the
 * given UserPreferences and forwards it downstream; a missing key is passed on as an empty string.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.entity.UserAuth
import kotlinx.coroutines.flow.FlowCollector
import ll.a_2

class UserAuthCollector(
    private val downstream: FlowCollector<UserAuth?>,
    private val userPreferences: UserPreferences
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val json = value[UserPreferences.PreferenceKeys.userAuth] ?: ""
        val userAuth = try {
            userPreferences.userAuthAdapter.b(json)
        } catch (e: Exception) {
            // Unlike RecentTeamSearchesCollector, the stored value is left in place here, so the
            // same failure can recur on later snapshots.
            a_2.a.b("Json parsing error ${e.message}")
            null
        }
        downstream.emit(userAuth)
    }
}
