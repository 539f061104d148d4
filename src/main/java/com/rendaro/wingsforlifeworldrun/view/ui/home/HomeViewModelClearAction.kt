/*
 * Resets the pending home action to NoAction while holding the state's mutex, and leaves the state
 * alone when it has no data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import kotlinx.coroutines.sync.withLock

internal suspend fun HomeViewModel.clearAction() {
  val stateRef = ClearActionStateRef(this)
  stateRef.get().mutex.withLock {
    stateRef.get().data?.let {
      stateRef.set(stateRef.get().copy(data = it.copy(action = HomeEffect.NoAction)))
    }
  }
}
