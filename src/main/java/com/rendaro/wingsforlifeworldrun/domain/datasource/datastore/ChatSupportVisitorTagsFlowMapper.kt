package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import logging.Logger
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes the visitor tag list stored as JSON; a value that fails to parse is deleted from the
 * store and sent downstream as null.
 */
internal class ChatSupportVisitorTagsFlowMapper<T>(
    private val upstream: FlowCollector<List<String>?>,
    private val userPreferences: UserPreferences,
    private val dataStore: androidx.datastore.core.DataStore<Preferences>,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val typedValue = value as Preferences
        // An absent key is parsed as an empty string rather than emitted directly as null.
        val localObjectJson = typedValue[UserPreferences.Keys.chatSupportVisitorTagsKey] ?: ""

        val localAudioScriptModel = try {
            userPreferences.stringListAdapter.fromJson(localObjectJson)
        } catch (e: Exception) {
            // Drop the stored value that could not be parsed
            dataStore.edit {
                it.remove(UserPreferences.Keys.chatSupportVisitorTagsKey)
            }
            Logger.error("Json parsing error ${e.message}")
            null
        }
        upstream.emit(localAudioScriptModel)
    }
}
