/*
 * Returns a lambda giving a bound, writable reference to the same state property this view model
 * holds.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

internal fun AccountViewModel.updateUserErrorState(): () -> KMutableProperty0<UiState<AccountTabData>> = {
    ::state
}
