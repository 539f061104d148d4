/*
 * Returns a lambda yielding a bound reference to the view model's mutable state, for get and set.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

internal fun AccountViewModel.updateUserInfoErrorState(): () -> KMutableProperty0<UiState<AccountTabData>> = {
    ::state
}
