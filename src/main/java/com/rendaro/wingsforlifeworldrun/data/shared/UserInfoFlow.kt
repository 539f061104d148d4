/*
 * Maps each preferences snapshot from the upstream flow to the current user info decoded from
 * JSON, with one emission per snapshot. Unlike the triggers flow, a parse failure only logs the
 * error and emits null. The stored value stays in place, so the same failure comes back on every
 * later snapshot.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class UserInfoFlow(
  private val upstream: Flow<Preferences>,
  private val preferences: UserPreferences,
) : Flow<AccountApi.CurrentUserInfo?> {
  override suspend fun collect(collector: FlowCollector<AccountApi.CurrentUserInfo?>) {
    upstream.collect { preferences ->
      collector.emit(preferences)
    }
  }

  private suspend fun FlowCollector<AccountApi.CurrentUserInfo?>.emit(preferences: Preferences) {
    // A missing entry is parsed as an empty string, so what comes out depends on the adapter.
    val currentUserInfo = preferences[PreferenceKeys.userInfo] ?: ""
    val info = try {
      this@UserInfoFlow.preferences.currentUserInfoAdapter.fromJson(currentUserInfo)
    } catch (e: Exception) {
      Logger.error("Json parsing error ${e.message}")
      null
    }
    this@emit.emit(info)
  }
}
