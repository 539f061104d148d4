/*
 * Provides the prep-run token for pub/sub, refreshing it on request from a new demo run session
 * and otherwise returning the stored value.
 */
package com.rendaro.wingsforlifeworldrun.service.pubsub.token

import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.domain.interactor.AccountInteractor
import fg.TokenProvider

class PrepRunTokenProvider(
    private val runConfigPreferences: RunConfigPreferences,
    private val accountInteractor: AccountInteractor,
) : TokenProvider {
    override val runType: RunType = RunType.PrepRun

    override suspend fun get(forceRefresh: Boolean): String? {
        if (forceRefresh) {
            // A null session or token skips the write, so the earlier stored token, possibly null,
            // is returned.
            accountInteractor.createDemoRunSession()?.token?.value?.let {
                runConfigPreferences.setPrepRunToken(it)
            }
        }
        return runConfigPreferences.getPrepRunToken()
    }
}
