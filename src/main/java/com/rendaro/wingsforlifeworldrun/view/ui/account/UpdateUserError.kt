/*
 * A distinct ErrorInfo subtype holding a nullable message for callers to match.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState.ErrorInfo

data class UpdateUserError(override val message: String?) : ErrorInfo(message)
