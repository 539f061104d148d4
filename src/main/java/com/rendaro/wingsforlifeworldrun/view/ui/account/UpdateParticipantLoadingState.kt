/*
 * Supplies, through a lambda, a reference to the view model's state property that callers can both
 * read and set.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

internal fun AccountViewModel.updateParticipantLoadingState(): () -> KMutableProperty0<UiState<AccountTabData>> = {
    ::state
}
