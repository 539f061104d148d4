/*
 * Wraps a nullable message as an ErrorInfo subtype passed to its parent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState.ErrorInfo

data class SwitchEventError(override val message: String?) : ErrorInfo(message)
