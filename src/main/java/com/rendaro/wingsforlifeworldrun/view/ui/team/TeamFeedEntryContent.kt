/*
 * Renders the team post-comment screen for a navigation entry. It picks the target team from an
 * integer read from the entry's arguments. The submit action gets the view model, the chosen team
 * and that integer. The top bar is built from the same holder, context and nav controller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamPostCommentScreen

internal class TeamFeedEntryContent(
    private val holder: UiStateHolder<TeamScreenState>,
    private val loadingState: MutableState<Boolean>,
    private val model: TeamViewModel,
    private val context: Context,
    private val navController: NavController,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        val accessArg = backStackEntry.arguments
            ?.getString("AccessArgKey")
        // This throws if the argument is missing or is not an integer. A value of "0" selects the
        // primary team, and "1" or any other number selects the secondary team.
        val access = checkNotNull(accessArg?.toIntOrNull())
        val teamState = holder.value
        // This throws if the selected team is null.
        val team = checkNotNull(
            when (access) {
                0 -> {
                    teamState.primaryTeam
                }

                else -> {
                    teamState.secondaryTeam
                }
            }
        )
        TeamPostCommentScreen(
            isLoading(loadingState),
            TeamFeedSubmitAction(model, team, access),
            composableLambda(
                composer,
                -1487522281, true,
                TeamFeedTopBarContent(holder, context, navController)
            ), composer, 384
        )
    }
}
