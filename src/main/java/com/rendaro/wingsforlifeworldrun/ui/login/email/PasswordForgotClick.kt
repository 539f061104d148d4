/*
 * Click callback that only calls onDone and then returns Unit.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

internal class PasswordForgotClick(
    private val onDone: () -> Unit
) : () -> Any {
    override fun invoke(): Any {
        onDone()
        return Unit
    }
}
