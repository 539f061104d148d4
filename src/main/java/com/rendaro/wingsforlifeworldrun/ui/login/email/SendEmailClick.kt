/*
 * Click callback that sends the email string fixed at construction to onSend, so later edits
 * elsewhere are not picked up.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

internal class SendEmailClick(
    private val onSend: (String) -> Unit,
    private val email: String,
) : () -> Any {
    override fun invoke(): Any {
        onSend(email)
        return Unit
    }
}
