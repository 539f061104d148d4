/*
 * Refreshes the home leaderboard by fetching it from the home repository and copying it into the
 * view model's state while holding the state's mutex. Before storing it, the new leaderboard gets
 * the tab index read from the current state, or 0.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

class HomeLeaderboardUpdate(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        val state = viewModel::state
        val mutex = state.get().mutex

        // The lock is held across the network fetch, so the other home updates that lock this
        // mutex cannot replace the state in between.
        mutex.lock()
        try {
            val tabData = state.get().data ?: return
            val current = state.get()

            val leaderboard =
                viewModel.homeRepository.getHomeLeaderboard()

            // Keep the leaderboard tab that was selected before the refresh
            val prevLeaderboardIndex =
                viewModel.state.data?.leaderboard?.selectedLeaderboardTabIndex
                    ?: 0

            state.set(
                current.copy(
                    data = tabData.copy(
                        leaderboard = leaderboard.copy(
                            selectedLeaderboardTabIndex = prevLeaderboardIndex
                        )
                    )
                )
            )
        } finally {
            mutex.unlock()
        }
    }
}
