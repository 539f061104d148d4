package com.rendaro.wingsforlifeworldrun.view.ui.login

import kotlin.reflect.KMutableProperty0
import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater
import com.rendaro.wingsforlifeworldrun.view.model.UiState

/**
 * Suspending lambda adapter that binds [LoginViewModel.state] so
 * [StateUpdater.error] can write the error message onto the existing
 * [UiState].
 */
internal class LoginViewModelErrorRef(
    private val state: KMutableProperty0<UiState<LoginData>>,
) {
    /**
     * Must be called from a coroutine, because StateUpdater.error suspends. The message may be
     * null.
     */
    suspend operator fun invoke(message: String?) {
        StateUpdater.error(state, message)
    }
}
