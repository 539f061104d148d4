/*
 * Single UiState.ErrorInfo instance built from its no-argument constructor, shared everywhere.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState

object DefaultUiState : UiState.ErrorInfo()
