/*
 * Pairs consent status with banner state; the view model replaces each field per repository
 * emission.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.consent

import com.rendaro.wingsforlifeworldrun.model.consent.BannerState
import com.rendaro.wingsforlifeworldrun.model.consent.ConsentStatus

data class ConsentData(
    val consentState: ConsentStatus,
    val consentAction: BannerState,
)
