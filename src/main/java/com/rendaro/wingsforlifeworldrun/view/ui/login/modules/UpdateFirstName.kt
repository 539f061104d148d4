/*
 * Passes onChanged a copy of the registration body whose first name is the new value, other fields
 * unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody

private class UpdateFirstName(
    private val onChanged: (RegisterUserBody) -> Unit,
    private val body: RegisterUserBody
) : (String) -> Unit {
    override fun invoke(value: String) {
        onChanged(body.copy(firstName = value))
    }
}
