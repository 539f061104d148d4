/*
 * Clears every passed preferences store: clearAll logs, then launches a coroutine in a scope built
 * from appScope that clears each store in turn.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.repository.Clearable
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AbstractPreferences
import kotlinx.coroutines.launch
import logging.Logger

class DatastoreRepositoryImpl(
    private val appScope: ScopeHolder,
    private vararg val preferences: AbstractPreferences
) : Clearable
{
    override fun clearAll ()
    {
        Logger.instance.info("Preferences are all cleared")
        // launch returns at once, so clearAll returns and the log line is written before any store
        // is cleared.
        ScopeHolder.createDispatcherScope(appScope).launch {
            preferences.forEach { it.clear() }
        }
    }
}
