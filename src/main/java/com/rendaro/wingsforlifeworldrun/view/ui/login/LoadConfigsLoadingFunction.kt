package com.rendaro.wingsforlifeworldrun.view.ui.login

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading
import kotlin.reflect.KMutableProperty0

/**
 * Function that updates loading value.
 */
@Suppress("FunctionName")
internal fun LoadConfigsLoadingFunction(property: KMutableProperty0<UiState<LoginData>>): (Boolean) -> Unit =
    { isLoading -> property.loading(isLoading) }
