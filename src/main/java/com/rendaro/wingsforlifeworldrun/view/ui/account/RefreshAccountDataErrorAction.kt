/*
 * Handler discards its message string and sets the state's error to DefaultUiState.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

private fun refreshAccountDataErrorAction(model: AccountViewModel): suspend (String) -> Unit =
  { _ ->
    val state = model::state
    state.set(state.get().copy(error = DefaultUiState))
  }
