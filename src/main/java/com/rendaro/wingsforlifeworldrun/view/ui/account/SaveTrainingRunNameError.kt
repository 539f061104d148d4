package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState

/**
 * ErrorInfo for a training run whose new name could not be saved.
 */
object SaveTrainingRunNameError : UiState.ErrorInfo()
