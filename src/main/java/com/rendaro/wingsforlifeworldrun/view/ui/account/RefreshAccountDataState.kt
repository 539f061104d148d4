/*
 * Returns a bound reference to the model's state, letting callers read and replace it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

private fun refreshAccountDataState(model: AccountViewModel): KMutableProperty0<UiState<AccountTabData>> =
  model::state
