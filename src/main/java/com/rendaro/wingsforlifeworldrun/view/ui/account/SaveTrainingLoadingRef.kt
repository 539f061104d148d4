package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlin.reflect.KMutableProperty0
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading

// Toggles the loading flag of the referenced state property.
internal class SaveTrainingLoadingRef(private val receiver: KMutableProperty0<UiState<AccountTabData>>) : (Boolean) -> Unit {
    /**
     * Lets the property reference serve as a plain (Boolean) -> Unit callback.
     */
    override fun invoke(value: Boolean) = receiver.loading(value)
}
