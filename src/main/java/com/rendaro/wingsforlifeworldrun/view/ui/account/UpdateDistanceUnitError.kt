/*
 * An ErrorInfo subtype whose data class equality depends only on message.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState.ErrorInfo

data class UpdateDistanceUnitError(override val message: String?) : ErrorInfo(message)
