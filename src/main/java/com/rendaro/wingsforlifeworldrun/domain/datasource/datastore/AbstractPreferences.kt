package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import java.util.concurrent.ConcurrentHashMap

/**
 * Each subclass names its own file, and that file backs a separate preferences store. DataStore
 * allows one active store per file, so every instance naming the same file shares one store.
 */
abstract class AbstractPreferences(context: Context, private val name: String) {
    val Context.dataStore: DataStore<Preferences>
        get() = applicationContext.preferencesDataStoreFile(name).let { file ->
            stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } }
        }

    val dataStore: DataStore<Preferences> = context.dataStore

    suspend fun clear() {
        // This removes every key in this store only. Stores under other names keep their values.
        dataStore.edit { it.clear() }
    }

    private companion object {
        val stores = ConcurrentHashMap<String, DataStore<Preferences>>()
    }
}
