package com.rendaro.wingsforlifeworldrun.view.ui.login

import kotlin.reflect.KMutableProperty0
import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater
import com.rendaro.wingsforlifeworldrun.view.model.UiState

/**
 * Lambda adapter that binds [LoginViewModel.state] so [StateUpdater.loading]
 * can flip the loading flag on the existing [UiState].
 */
internal class LoginViewModelLoadingRef(
    private val state: KMutableProperty0<UiState<LoginData>>,
) {
    /**
     * Stores a property reference rather than a snapshot, so each call writes through to the view
     * model's current state.
     */
    operator fun invoke(isLoading: Boolean) {
        StateUpdater.loading(state, isLoading)
    }
}
