/*
 * Shows the team feed for one navigation destination. It reads the captain flag from the entry's
 * arguments and takes the team from the shared state. TeamFeedScreen receives the global config,
 * the paged comments, the current user's id and whether that user belongs to the team. Lambdas for
 * navigation and feed actions are passed along with the shared state holders. The top bar shows
 * the feed title in upper case with a refresh control.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamComment
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import com.rendaro.wingsforlifeworldrun.ui.team.modules.TeamFeedScreen
import wf.TeamDetails
import java.util.Locale

internal class TeamFragmentNavContent(
	private val comments: LazyPagingItems<TeamComment>,
	private val teamState: MutableState<TeamDetails>,
	private val globalConfig: State<GlobalConfig>,
	private val currentUser: State<AccountApi.CurrentUserInfo>,
	private val navController: NavController,
	private val fragment: TeamFragment,
	private val snackbarHostState: SnackbarHostState,
	private val teamId: String,
	private val isRefreshing: MutableState<Boolean>,
	private val pageIndex: MutableState<Int>
) {
	@Composable
	operator fun invoke(entry: NavBackStackEntry) {
		// A missing argument, or any value other than "true" in any letter case, gives false; for
		// example, "TRUE" gives true and "yes" gives false.
		val captainAccess = entry.arguments?.getString("CaptainAccessArgKey")?.toBoolean() ?: false
		// This throws if the team has not been loaded into teamState yet.
		val team = TeamFragment.getTeamData(teamState)!!

		// Membership is true only when the user's team id equals this team's id. With no user,
		// null is compared with the id, so it is false.
		TeamFeedScreen(
			TeamFragment.getGlobalConfig(globalConfig),
			comments,
			TeamFragment.getCurrentUserInfo(currentUser)?.id,
			TeamFragment.getCurrentUserInfo(currentUser)?.teamId?.id == team.info.id,
			captainAccess,
			TeamFeedNavigateLambda(navController),
			TeamFeedActionsLambda(
				fragment,
				snackbarHostState,
				teamId,
				isRefreshing,
				team.info.id,
				navController,
				currentUser,
				teamState,
				pageIndex
			)
		) {
			// The title is upper-cased with the device's default locale.
			LoginPageFactory.TopBar(
				title = stringResource(R.string.team_feed__title).uppercase(Locale.getDefault()),
				content = {
					TeamFeedRefresherLambda(navController)()
				}
			)
		}
	}
}
