package com.rendaro.wingsforlifeworldrun.view.ui.consent

import model.ConsentAction
import model.ConsentStatus

/**
 * Immutable snapshot of repository status and action, replaced through copy.
 */
data class ConsentData(
    val consentState: ConsentStatus,
    val consentAction: ConsentAction,
)
