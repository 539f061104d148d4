/*
 * Replaces the whole register body in shared state on each edit, so later actions read the latest
 * form values.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody

internal class RegisterBodyChangeHandler(
    private val registerBodyState: MutableState<RegisterUserBody>
) : (RegisterUserBody) -> Unit {
    override fun invoke(body: RegisterUserBody) {
        registerBodyState.value = body
    }
}
