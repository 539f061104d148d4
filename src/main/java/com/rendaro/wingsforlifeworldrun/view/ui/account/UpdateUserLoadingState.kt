/*
 * Returns a lambda that produces a writable reference bound to this view model's state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.reflect.KMutableProperty0

internal fun AccountViewModel.updateUserLoadingState(): () -> KMutableProperty0<UiState<AccountTabData>> = {
    ::state
}
