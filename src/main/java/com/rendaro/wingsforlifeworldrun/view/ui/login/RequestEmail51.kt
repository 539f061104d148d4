package com.rendaro.wingsforlifeworldrun.view.ui.login

/**
 * Used by requestEmail5 to read and replace the state under lock.
 */
internal fun LoginViewModel.requestEmail51() =
    this::state
