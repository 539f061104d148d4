/*
 * Stateless error singleton; the account tab's snackbar effect ignores it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState

object UnknownError : UiState.ErrorInfo()
