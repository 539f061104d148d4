/*
 * Wraps view-model calls as function objects; the suspending one sets the locations effect to
 * NoAction under the state mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

private class ClearAction(private val viewModel: LocationsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearAction()
    }
}

/** The body of clearAction: resets the one-off effect. */
internal class ClearLocationsAction(private val viewModel: LocationsViewModel) : suspend () -> Unit {
  override suspend fun invoke() {
    // The lock keeps the read, copy and write-back atomic against other holders of this mutex.
    viewModel.state.mutex.withLock {
      // When data is null, the state is left unchanged.
      viewModel.state.data?.let { currentState ->
        val updatedContent = (currentState as LocationsTabData).copy(
          locationsAction = LocationsEffect.NoAction
        )
        viewModel.state = viewModel.state.copy(data = updatedContent)
      }
    }
  }
}
