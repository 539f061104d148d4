/*
 * Adapts a mutable UiState property into a Boolean callback that forwards each value to the
 * loading extension.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading
import kotlin.reflect.KMutableProperty0

private fun refreshAccountDataLoadingAction(
  property: KMutableProperty0<UiState<AccountTabData>>
): (Boolean) -> Unit = { value -> property.loading(value) }
