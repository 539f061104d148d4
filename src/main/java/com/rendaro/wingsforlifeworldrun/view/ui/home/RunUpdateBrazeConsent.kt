/*
 * Refreshes the stored Braze consent flag from consentRepository while holding the state mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import kotlinx.coroutines.sync.withLock

suspend fun HomeViewModel.updateBrazeConsent() {
    state.mutex.withLock {
        // With null data the repository is not queried at all.
        state.data?.let {
            state = state.copy(
                data = it.copy(
                    brazeConsent = consentRepository.isConsentGiven(SdkName.Braze, false)
                )
            )
        }
    }
}
