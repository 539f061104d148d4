package com.rendaro.wingsforlifeworldrun.view.ui.login

import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import kotlinx.coroutines.sync.withLock

/** Reloads the Facebook consent into the login data of the UI state. */
internal suspend fun LoginViewModel.updateFacebookConsentState() {
    val property = ::state
    // Read, copy and write all happen under the state's mutex, so a concurrent update cannot be
    // lost in between.
    property.get().mutex.withLock {
        val data = property.get().data ?: return
        property.set(
            property.get().copy(
                data = data.copy(
                    facebookConsent = consentRepository.isConsentGiven(SdkName.Facebook, false),
                ),
            ),
        )
    }
}
