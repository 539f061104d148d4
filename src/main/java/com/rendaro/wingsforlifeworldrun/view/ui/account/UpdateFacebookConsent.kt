/*
 * Refreshes the consent flag in account state from consentRepository while holding the state
 * mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import kotlinx.coroutines.sync.withLock

suspend fun AccountViewModel.updateFacebookConsent() {
    state.mutex.withLock {
        // When data is null, consentRepository is never queried and state stays unchanged.
        state.data?.let {
            state = state.copy(
                data = it.copy(
                    facebookConsent = consentRepository.isConsentGiven(
                        sdkName = SdkName.Facebook,
                        accepted = false
                    )
                )
            )
        }
    }
}
