/*
 * Decodes the stored user auth JSON from each Preferences snapshot and emits the result, or null,
 * downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class UserAuthCollector(
    private val downstream: FlowCollector<UserAuth?>,
    private val store: UserPreferences
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key becomes an empty string, so the adapter is called on every snapshot.
        val userAuthJson: String = value[UserPreferences.Keys.userAuthKey].orEmpty()
        val userAuth: UserAuth? = try {
            store.userAuthAdapter.fromJson(userAuthJson)
        } catch (exception: Exception) {
            Logger.error("Json parsing error ${exception.message}")
            null
        }
        downstream.emit(userAuth)
    }
}
