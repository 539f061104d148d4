/*
 * Carries an optional message, forwarded unchanged to the ErrorInfo constructor.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState.ErrorInfo

data class UpdateEmailAccountError(override val message: String?) : ErrorInfo(message)
