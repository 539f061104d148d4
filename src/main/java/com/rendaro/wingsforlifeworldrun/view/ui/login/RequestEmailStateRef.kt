package com.rendaro.wingsforlifeworldrun.view.ui.login

/**
 * Used by requestEmailBody to read and replace the state under lock.
 */
internal fun LoginViewModel.requestEmailStateRef() =
    this::state
