/*
 * Converts each Preferences snapshot into the stored UserInfo, or null, for a downstream
 * collector. The JSON under the user-info key is parsed with the adapter from UserPreferences. Any
 * parse exception is logged and produces null instead.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class UserInfoCollector<T>(
    private val downstream: FlowCollector<UserInfo?>,
    private val userPreferences: UserPreferences
) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(
            (value as Preferences)[UserPreferences.Keys.userInfoKey]
                .orEmpty()
                .let {
                    try {
                        // A missing key becomes an empty string, so the adapter runs even when
                        // nothing is stored; whatever it throws is caught below.
                        userPreferences.userInfoAdapter.fromJson(it)
                    } catch (e: Exception) {
                        null.also {
                            Logger.error("Json parsing error ${e.message}")
                        }
                    }
                }
        )
    }
}
