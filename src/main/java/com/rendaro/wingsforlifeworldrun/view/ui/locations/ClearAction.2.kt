package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal class ClearAction(private val viewModel: LocationsViewModel) : suspend () -> Unit {
  override suspend fun invoke() {
    // Holds the state mutex so the read-copy-write cannot interleave with other locked actions;
    // null content leaves state unchanged.
    viewModel.state.mutex.withLock {
      viewModel.state.content?.let { currentState ->
        val updatedContent = (currentState as LocationsUiState).copy(
          locationsAction = LocationsEffect.NoAction
        )
        viewModel.state = viewModel.state.copy(content = updatedContent)
      }
    }
  }
}
