/*
 * Validates a change-password form and prepares its save action. Each call stores a fresh save
 * lambda holding the three given strings in saveCallbackDelegate and recomputes
 * saveEnabledDelegate. When run, the lambda sends the passwords through the account view model,
 * then either dismisses on success or shows a toast and re-enables saving.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.interactor.ChangePasswordResponse
import kotlin.jvm.functions.Function3

internal class PasswordSaveCallback(
    private val context: Context,
    private val provider: DetailProvider,
    private val dismissCallback: () -> Unit,
    private val saveEnabledDelegate: MutableState<Boolean>,
    private val saveCallbackDelegate: MutableState<() -> Unit>
) : Function3<String, String, String, Unit> {

    override fun invoke(existingPw: String, newPw: String, confirmPw: String) {
        // Replaced on every call, so the lambda always sends the latest three strings; nothing is
        // sent until the stored lambda is invoked.
        saveCallbackDelegate.value = {
            val passwordInfo = AccountApi.PasswordInfo(existingPw, newPw, confirmPw)
            provider.applicationAccountViewModel.changePassword(passwordInfo) { result ->
                if (result == ChangePasswordResponse.Success) {
                    dismissCallback()
                } else {
                    val errorRes = when (result) {
                        ChangePasswordResponse.IncorrectExistingPassword -> R.string.change_password_error_invalid_existing
                        ChangePasswordResponse.InvalidNewPassword -> R.string.change_password_error_invalid_new
                        else -> R.string.change_password_error_unknown
                    }.let(context::getString)
                    Toast.makeText(context, errorRes, Toast.LENGTH_LONG).show()
                    // Turns saving back on after a failure so the save can be tried again.
                    saveEnabledDelegate.value = true
                }
            }
        }
        // Example: if the resource minimum were 8, "abc12345" typed twice plus a non-blank
        // existing password enables save; a mismatch or a 7-character password disables it.
        saveEnabledDelegate.value = existingPw.isNotBlank() && newPw.isNotBlank() && newPw == confirmPw &&
            newPw.length >= context.resources.getInteger(R.integer.min_password_length)
    }
}
