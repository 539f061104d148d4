/*
 * Shared contract: an SDK name, an observable enabled state, and init taking the enabled flag.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.rendaro.wingsforlifeworldrun.model.consent.SdkName

import kotlinx.coroutines.flow.StateFlow

interface SdkInitializer {
    val sdkName: SdkName
    val enabledFlow: StateFlow<Boolean>
    fun init(enabled: Boolean)
}
