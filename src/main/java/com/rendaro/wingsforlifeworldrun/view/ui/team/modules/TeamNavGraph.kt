/*
 * Adds three destinations to a navigation graph, forming a linear flow from TeamNameRoute to
 * TeamDescriptionRoute to TeamGoalRoute. The first two screens store their input in shared
 * MutableState holders and then navigate forward. The goal screen combines those values with its
 * own goal and currency and passes all five to onSubmit. Each destination sets showIcon when
 * composed, and only the description screen sets it to true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

// Registers the name, description and goal screens of the team creation flow.
private class TeamNavGraph(
    private val showIcon: MutableState<Boolean>,
    private val navController: NavHostController,
    private val nameState: MutableState<String>,
    private val switchState: MutableState<Boolean>,
    private val descriptionState: MutableState<String>,
    private val goalAmountEnabled: Boolean,
    private val onSubmit: (
        String,
        Boolean,
        String,
        Int,
        CurrencyType,
    ) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable(
            route = "TeamNameRoute"
        ) {
            showIcon.value = false
            // nameState and switchState are filled before navigating, so the goal screen can read
            // them later.
            recomposeTeamNameScreen { teamName, isPublic ->
                nameState.value = teamName
                switchState.value = isPublic
                navController.navigate("TeamDescriptionRoute")
            }
        }

        navGraphBuilder.composable(
            route = "TeamDescriptionRoute"
        ) {
            showIcon.value = true
            recomposeTeamDescriptionScreen { teamDescription ->
                descriptionState.value = teamDescription
                navController.navigate("TeamGoalRoute")
            }
        }

        navGraphBuilder.composable(
            route = "TeamGoalRoute"
        ) {
            showIcon.value = false
            // remember reuses one submit lambda until onSubmit or one of the state holders
            // changes. The lambda reads the state values only when called, so it always submits
            // the latest input. Name and description are trimmed at that point, so " Runners "
            // becomes "Runners".
            recomposeTeamGoalAmountScreen(
                goalAmountEnabled,
                remember(onSubmit, nameState, switchState, descriptionState) {
                    { teamGoal: Int, currency: CurrencyType ->
                        onSubmit.invoke(
                            nameState.value.trim(),
                            switchState.value,
                            descriptionState.value.trim(),
                            teamGoal,
                            currency
                        )
                    }
                }
            )
        }
    }
}
