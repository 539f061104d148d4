/*
 * Wraps a Preferences flow as a cold Boolean flow: each collect call subscribes upstream anew and
 * routes every snapshot through a fresh AccountFreshCollector bound to the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection")
public class AccountFreshFlow(public val upstream: Flow<Preferences>) :
    kotlinx.coroutines.flow.Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
  
    upstream.collect(
        AccountFreshCollector(collector)
    )
  
  }
}
