package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

/**
 * Each subclass names its own file, and that file backs a separate preferences store.
 */
abstract class AbstractPreferences(context: Context, name: String) {
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = name
    )

    val dataStore: DataStore<Preferences> = context.dataStore

    suspend fun clear() {
        // This removes every key in this store only. Stores under other names keep their values.
        dataStore.edit { it.clear() }
    }
}
