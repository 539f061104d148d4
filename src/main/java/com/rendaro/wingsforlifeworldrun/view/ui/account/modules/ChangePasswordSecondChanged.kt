/*
 * Text-change callback that stores the new text in firstPasswordState, refreshes the mismatch
 * entry in errorIds by comparing firstPasswordState with secondPasswordState, and then calls
 * onSubmit with all three states.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.R

internal class ChangePasswordSecondChanged(
    private val onSubmit: (String, String, String) -> Unit,
    private val firstPasswordState: MutableState<String>,
    private val secondPasswordState: MutableState<String>,
    private val errorIds: MutableSet<Int>,
    private val thirdPasswordState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        firstPasswordState.value = it
        // updateErrorSet receives the error set, the result of isNewEmailValid on the two states
        // and the passwords-do-not-match string id; it runs after the write so the comparison sees
        // the new text.
        updateErrorSet(
            errorIds,
            isNewEmailValid(firstPasswordState, secondPasswordState),
            R.string.account_settings__passwords_do_not_match
        )
        // The arguments go in third, second, first order, so the value just written arrives as the
        // last argument.
        onSubmit(
            thirdPasswordState.value,
            secondPasswordState.value,
            firstPasswordState.value
        )
    }
}
