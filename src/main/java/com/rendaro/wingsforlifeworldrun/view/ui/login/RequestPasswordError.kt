/*
 * Passes the message to the shared error helper on the bound state reference.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import com.rendaro.wingsforlifeworldrun.view.model.error

internal suspend fun LoginViewModel.requestPasswordError(message: String) =
    this::state.error(message)
