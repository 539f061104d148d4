/*
 * Returns a bound reference to state, so callers read and set the live value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

internal fun LoginViewModel.requestEmail2() =
    this::state
