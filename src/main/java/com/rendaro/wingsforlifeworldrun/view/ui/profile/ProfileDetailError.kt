package com.rendaro.wingsforlifeworldrun.view.ui.profile

import com.rendaro.wingsforlifeworldrun.view.model.UiState.ErrorInfo

/**
 * A user's profile detail could not be loaded; the screen shows its "user not found" dialog.
 */
data object ProfileDetailError : ErrorInfo()
