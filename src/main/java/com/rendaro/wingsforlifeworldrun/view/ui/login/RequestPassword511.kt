package com.rendaro.wingsforlifeworldrun.view.ui.login

/**
 * Used by requestPassword5 to read and replace the state under lock.
 */
internal fun LoginViewModel.requestPassword511() =
    this::state
