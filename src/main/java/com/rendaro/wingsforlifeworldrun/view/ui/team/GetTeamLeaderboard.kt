/*
 * Fetches the user's team leaderboard and writes it into the tab data while holding the state
 * mutex, with loading and error reported through the state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.sync.withLock

fun TeamViewModel.getTeamLeaderboard() {
        launchWithLoadingState(
            this@getTeamLeaderboard,
            onLoading = { this::state.loading(it) },
            onError = { this::state.error(it) },
            action = {
                val currentTabData = state.data ?: return@launchWithLoadingState
                val userTeamData = currentTabData.userTeamData ?: return@launchWithLoadingState

                state.mutex.withLock {
                    // Read again under the lock, since data or the team may have been cleared
                    // after the unlocked check above.
                    val updated = state.data ?: return@withLock
                    val latestTeamData = updated.userTeamData ?: return@withLock
                    val current = state
                    // The fetch runs while the mutex is held, so other writers using it wait until
                    // the leaderboard is stored.
                    val leaderboard = teamRepository.getTeamLeaderboard(latestTeamData.info.id)
                    val updatedTeamData =
                        latestTeamData.copy(leaderboard = leaderboard)
                    state = current.copy(
                        data = updated.copy(
                            userTeamData = updatedTeamData
                        )
                    )
                }
            }
        )
    }
