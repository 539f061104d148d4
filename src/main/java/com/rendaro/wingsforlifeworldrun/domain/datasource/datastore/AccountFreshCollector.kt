/*
 * Reads the account-fresh flag from each Preferences snapshot and forwards it as a Boolean to the
 * wrapped collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection")
public class AccountFreshCollector<T>(public val upstream: FlowCollector<Boolean>) :
    kotlinx.coroutines.flow.FlowCollector<T> {
  override suspend fun emit(value: T) {
          val it: Preferences = value as Preferences
          // A missing key counts as false, so every snapshot yields exactly one value.
          val isFresh = (it[UserPreferences.Keys.isAccountFreshKey] ?: false) 
          upstream.emit(isFresh) 
  }
}
