/*
 * Asks the team repository to refresh teams; joinTeam launches this separately.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

internal suspend fun TeamViewModel.refreshAfterJoin(): Unit {
            teamRepository.refreshTeams()
        }
