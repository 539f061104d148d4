/*
 * Binds an email to a callback, so invoking it calls the callback with that email.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

internal class AccountRecognizedAction(
    val onAccountRecognized: (String) -> Unit,
    val email: String
) : () -> Unit {
    override fun invoke() {
        onAccountRecognized(email)
    }
}
