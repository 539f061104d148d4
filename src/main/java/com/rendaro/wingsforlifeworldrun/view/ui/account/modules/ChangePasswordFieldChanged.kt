/*
 * Text-change callback that writes the new text into firstPasswordState, then reports all three
 * password states to onPasswordChange in first, second, third order.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState

internal class ChangePasswordFieldChanged(
    private val onPasswordChange: (String, String, String) -> Unit,
    private val firstPasswordState: MutableState<String>,
    private val secondPasswordState: MutableState<String>,
    private val thirdPasswordState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        firstPasswordState.value = it
        // Because the write comes first, the first argument is always the string just typed:
        // typing "abc" while the others hold "x" and "y" reports ("abc", "x", "y").
        onPasswordChange(
            firstPasswordState.value,
            secondPasswordState.value,
            thirdPasswordState.value
        )
    }
}
