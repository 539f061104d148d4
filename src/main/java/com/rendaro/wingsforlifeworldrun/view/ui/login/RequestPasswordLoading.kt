/*
 * Hands isLoading to the shared loading helper on the bound state reference.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import com.rendaro.wingsforlifeworldrun.view.model.loading

internal fun LoginViewModel.requestPasswordLoading(isLoading: Boolean) =
    this::state.loading(isLoading)
