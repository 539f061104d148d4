/*
 * Suspending action that clears the loading flag through setBooleanState when called.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState

internal class ResetLoadingStateAction(
    private val loadingState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        loadingState.setBooleanState(false)
    }
}
