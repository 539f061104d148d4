package com.rendaro.wingsforlifeworldrun.model.consent

/**
 * Where the consent SDK stands: Pending until it has loaded or failed; NotRequired when consent
 * is switched off.
 */
sealed class ConsentStatus {
    data object Pending : ConsentStatus()
    data object NotRequired : ConsentStatus()
    data object Success : ConsentStatus()
    data object Failure : ConsentStatus()
}
