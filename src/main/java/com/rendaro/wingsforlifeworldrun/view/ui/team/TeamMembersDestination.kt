/*
 * Shows the member list of either the user's team or another team, picking one by a tab index
 * taken from the back stack entry. Names, counts and config come from the shared UI state holder.
 * Filter, search and name-query events go to the view model with the selected team's id.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.o
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.team.TeamMember
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamMembersScreen
import java.util.Locale

internal class TeamMembersDestination(
    private val stateHolder: UiStateHolder<TeamScreenState>,
    private val memberItems: LazyPagingItems<TeamMember>,
    private val onSearch: (String) -> Unit,
    private val viewModel: TeamViewModel,
    private val navController: o,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        ScreenContent(backStackEntry)
    }

    @Composable
    fun ScreenContent(backStackEntry: NavBackStackEntry) {
        // The tab index arrives as a string argument and is parsed. A missing or non-numeric value
        // throws, so "1" selects the other team but "x" fails.
        val tabIdx = backStackEntry.arguments?.getString("AccessArgKey")?.toIntOrNull()
            ?: error("Required value was null.")

        // If the chosen tab's team is null, the selection below also throws.
        val uiState = stateHolder.state
        // Index 0 shows the own team, any other index the other team
        val selectedTeam =
            (if (tabIdx == 0) uiState.myTeam else uiState.otherTeam) ?: error("Required value was null.")
        val config = uiState.screenData.config
        val locations = uiState.screenData.locations
        // Falls back to an empty name when the team has no member entry.
        val name = selectedTeam.team.member?.name ?: ""
        val membersCount = selectedTeam.team.memberCount
        val memberLimit = selectedTeam.team.memberLimit
        // Uses the same test as the team selection, so the flag always matches the team shown.
        val myTeam = tabIdx == 0
        // Arguments before topBarContent are positional. Their order must follow the screen's
        // parameters: config, locations, name, items, count, limit, filter, myTeam, search, then
        // name query.
        TeamMembersScreen(
            config,
            locations,
            name,
            memberItems,
            membersCount,
            memberLimit,
            { query, status ->
                viewModel.filterMembers(selectedTeam.team.id, query, status)
            },
            myTeam,
            { key ->
                viewModel.searchMembers(selectedTeam.team.id, key)
            },
            { query ->
                viewModel.changeNameQuery(selectedTeam.team.id, query)
            },
            topBarContent = {
                TopBox(
                    title = stringResource(id = StringResources.team_members_title).uppercase(Locale.getDefault()),
                    navigationIcon = {
                        BackButton {
                            navController.S()
                        }
                    }
                )
            }
        )

        // Null error messages are dropped, so only non-null ones reach onSearch.
        com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler(memberItems) { message -> message?.let(onSearch) }
    }
}
