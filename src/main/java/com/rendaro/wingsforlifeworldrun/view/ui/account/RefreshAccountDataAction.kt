package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

/**
 * User info and donations still load after the lock is released, even with null data.
 */
private fun refreshAccountDataAction(model: AccountViewModel): suspend () -> Unit = {
  val state = model::state
  state.get().mutex.withLock {
    val data = state.get().data
    if (data != null) {
      // The state is read before the run history is fetched and written back afterwards
      val current = state.get()
      // This fetch suspends while the mutex is held.
      val runHistory = model.runSessionRepository.getRunHistory()
      state.set(
        current.copy(data = data.copy(runHistory = runHistory, runHistoryLoading = false))
      )
    }
  }
  model.updateUserInfo()
  model.loadDonationsData()
}
