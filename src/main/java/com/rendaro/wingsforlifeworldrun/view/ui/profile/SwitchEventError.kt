/*
 * Error info carrying a nullable message, which is passed to ErrorInfo's constructor.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import com.rendaro.wingsforlifeworldrun.view.model.UiState.ErrorInfo

data class SwitchEventError(override val message: String?): ErrorInfo(message)
