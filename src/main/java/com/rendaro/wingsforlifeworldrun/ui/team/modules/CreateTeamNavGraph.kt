/*
 * Builds the team creation flow as a navigation graph of three steps: name, description, then goal
 * amount. Each step saves its input into shared MutableState holders before moving on, and the
 * goal step passes everything collected to onCreate. Each route also sets isVisibleState when it
 * is shown.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType

internal class CreateTeamNavGraph(
    private val isVisibleState: MutableState<Boolean>,
    private val navController: NavController,
    private val teamNameState: MutableState<String>,
    private val isPublicState: MutableState<Boolean>,
    private val teamDescriptionState: MutableState<String>,
    private val isEnabled: Boolean,
    private val onCreate: (
        teamName: String,
        isPublic: Boolean,
        teamDescription: String,
        updatedGoalAmount: Int,
        updatedCurrencyType: CurrencyType
    ) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable(route = "TeamNameRoute") { _ ->
            isVisibleState.value = false
            // The name and public flag are saved to state before navigating, because the goal step
            // reads them later from that state.
            TeamNameScreen(onNext = { teamName, isPublic ->
                teamNameState.value = teamName
                isPublicState.value = isPublic
                navController.navigate("TeamDescriptionRoute")
            })
        }

        navGraphBuilder.composable(
            route = "TeamDescriptionRoute"
        ) {
            // Only the description route sets visibility to true, so anything that reads this
            // state shows on this step alone.
            isVisibleState.value = true
            TeamDescriptionScreen(
                onNext = { teamDescription ->
                    teamDescriptionState.value = teamDescription
                    navController.navigate("TeamGoalRoute")
                }
            )
        }

        navGraphBuilder.composable(
            route = "TeamGoalRoute"
        ) {
            isVisibleState.value = false
            // Trimming happens only here, so "  Runners " is kept as typed and sent as "Runners".
            // isEnabled is fixed when the graph is built.
            TeamGoalAmountScreen(
                isEnabled = isEnabled,
                onCreate = { amount, currencyType ->
                    onCreate(
                        teamNameState.value.trim(),
                        isPublicState.value,
                        teamDescriptionState.value.trim(),
                        amount,
                        currencyType
                    )
                }
            )
        }
    }
}
