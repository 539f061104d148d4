package com.rendaro.wingsforlifeworldrun.domain.consent

import logging.Logger
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CameraKitInitializer() : SdkInitializer {
    override val sdkName: SdkName = SdkName.CameraKit
    private val enabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val enabledFlow: StateFlow<Boolean> = enabledState.asStateFlow()

    /**
     * Only flips the published state. Once it is true, later calls return early, and init(false)
     * never sets it back to false.
     */
    override fun init(enabled: Boolean) {
        //      c) Is enable state is false, return
        if (!enabled) return
        // Else: Is enable state is true...
        //      a) and if enable state is same as publicly exposed state, return
        if (enabled && enabledFlow.value) return
        //      b) and if enable state is different from publicly exposed state, init

        enabledState.value = true
        Logger.log("CameraKit Initialized!")
    }
}
