/*
 * Supplies, through a lambda, a writable reference bound to the view model's state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

internal fun AccountViewModel.verifyPasswordSyncState(): () -> KMutableProperty0<UiState<AccountTabData>> = {
    ::state
}
