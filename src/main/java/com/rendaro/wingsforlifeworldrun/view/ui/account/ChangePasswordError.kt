/*
 * Error carrying a string resource; the account tab shows it as a snackbar.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.annotation.StringRes
import com.rendaro.wingsforlifeworldrun.view.model.UiState

data class ChangePasswordError(@StringRes val errorRes: Int) : UiState.ErrorInfo()
