/*
 * Gives a bound reference to state; get and set act on its current value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

internal fun LoginViewModel.requestEmail4() =
    this::state
