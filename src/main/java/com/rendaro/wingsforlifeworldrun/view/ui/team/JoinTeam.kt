/*
 * Joins a team with an invite code, refreshes user info, marks the tab data with a joined action
 * under the mutex, then starts a separate team list refresh.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.sync.withLock

fun TeamViewModel.joinTeam(teamId: String, inviteCode: String) {
        launchWithLoadingState(
            this@joinTeam,
            onLoading = { this::state.loading(it) },
            action = {
                teamRepository.joinTeam(
                    teamId,
                    inviteCode
                )
                updateUserInfo()

                state.mutex.withLock {
                    // If joinTeam or updateUserInfo throws, this step is never reached, so
                    // TeamJoined is set only after both succeed; with no data, nothing is written.
                    val updated = state.data ?: return@withLock
                    state = state.copy(
                        data = updated.copy(
                            teamAction = TeamAction.TeamJoined
                        )
                    )
                }

                // The team list is refreshed in its own job, without loading or error handlers
                launchWithLoadingState(
                    this@joinTeam,
                    action = { refreshAfterJoin() })
            },
            onError = { this::state.error(it) }
        )
    }
