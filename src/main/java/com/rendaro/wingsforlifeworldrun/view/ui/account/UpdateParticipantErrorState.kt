/*
 * Returns a lambda that yields a bound reference to this view model's mutable state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

internal fun AccountViewModel.updateParticipantErrorState(): () -> KMutableProperty0<UiState<AccountTabData>> = {
    ::state
}
