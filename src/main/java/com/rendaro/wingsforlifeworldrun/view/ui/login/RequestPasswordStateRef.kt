package com.rendaro.wingsforlifeworldrun.view.ui.login

/**
 * Used by requestPasswordBody to read and replace the state under lock.
 */
internal fun LoginViewModel.requestPasswordStateRef() =
    this::state
