/*
 * Returns a lambda giving callers a bound, mutable reference to this view model's state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlin.reflect.KMutableProperty0
import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal fun AccountViewModel.verifyPasswordErrorState(): () -> KMutableProperty0<UiState<AccountTabData>> = {
    ::state
}
