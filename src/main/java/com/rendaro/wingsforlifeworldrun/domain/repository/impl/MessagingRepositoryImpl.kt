/*
 * Handles incoming messaging payloads and config clearing. The payload is parsed on the caller's
 * thread, and the work is then launched in a coroutine on the app scope, so both methods return
 * before the work finishes. The actual work is done by handleMessage and postToken.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.work.WorkManager
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import messaging.MessageData
import app.repository.MessagingRepository

class MessagingRepositoryImpl(
    internal val moshi: Moshi,
    internal val appPreferences: AppPreferences,
    internal val userPreferences: UserPreferencesStore,
    internal val accountApi: AccountApi,
    internal val workManager: WorkManager,
    internal val appScope: ScopeHolder,
) : MessagingRepository {
    override fun applyConfig(config: Map<String, Any?>) {

        // If the value under "type" is not a String, this cast throws before any work is launched.
        val staticConfigType = config["type"] as String?
        val adapter = moshi.adapter(MessageData::class.java)
        // A missing "data" entry gives null without parsing. Malformed JSON makes Moshi throw
        // here, and the exception reaches the caller.
        val staticConfigData = (config["data"] as String?)?.let {
            adapter.fromJson(it)
        }

        ScopeHolder.createDispatcherScope(appScope).launch {
            handleMessage(staticConfigType, staticConfigData)
        }
    }

    override fun clearConfig() {
        ScopeHolder.createDispatcherScope(appScope).launch {
            postToken()
        }
    }
}
