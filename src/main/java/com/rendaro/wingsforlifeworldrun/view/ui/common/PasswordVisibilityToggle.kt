/*
 * Click handler that inverts the shared passwordVisible state, so two calls restore the original
 * value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(
    private val passwordVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
