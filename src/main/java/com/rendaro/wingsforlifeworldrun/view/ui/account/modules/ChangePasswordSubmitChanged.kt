/*
 * New-password change callback: it stores the typed text, refreshes two entries of errorIds, one
 * for mismatching passwords and one for a too-short password, then reports the current, new and
 * confirm values to onSubmit. Both checks and the submit read the states after the write, so they
 * all see the new text.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.R

internal class ChangePasswordSubmitChanged(
    private val context: Context,
    private val onSubmit: (String, String, String) -> Unit,
    private val newPasswordState: MutableState<String>,
    private val confirmPasswordState: MutableState<String>,
    private val errorIds: MutableSet<Int>,
    private val currentPasswordState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        newPasswordState.value = it
        // Compares confirmPasswordState with the just-updated newPasswordState and hands the
        // result, with the mismatch message id, to updateErrorSet.
        updateErrorSet(
            errorIds,
            isNewEmailValid(confirmPasswordState, newPasswordState),
            R.string.account_settings__passwords_do_not_match
        )
        // The condition is true only for a non-empty value shorter than
        // R.integer.min_password_length, so an empty field is never flagged; with a minimum of 6,
        // "abc" (3) is flagged and "abcdef" is not.
        updateErrorSet(
            errorIds,
            it.isNotEmpty() && it.length < context.resources.getInteger(R.integer.min_password_length),
            R.string.supporting_text__password_at_least_6_characters
        )
        onSubmit(
            currentPasswordState.value,
            newPasswordState.value,
            confirmPasswordState.value
        )
    }
}
