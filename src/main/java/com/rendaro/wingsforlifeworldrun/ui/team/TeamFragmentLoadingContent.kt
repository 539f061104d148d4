/*
 * Shows the screen for writing a comment on a team and handles sending it. The onPost callback
 * starts a coroutine in the fragment's lifecycle scope and posts the comment through the team view
 * model's interactor. It then reloads the selected team into the shared state holders and pops
 * back to the previous destination. A loading flag local to this screen shows it as busy while
 * this runs. Any failure shows a snackbar and is logged.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.ui.team.modules.TeamPostCommentScreen
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import logging.Logger
import wf.TeamDetails
import kotlinx.coroutines.launch
import wg.viewInBrowser

internal class TeamFragmentLoadingContent(
	private val teamState: MutableState<TeamDetails>,
	private val fragment: TeamFragment,
	private val snackbarHostState: SnackbarHostState,
	private val errorMessage: String,
	private val navController: NavController,
	private val isLoading: MutableState<Boolean>,
	private val currentUser: State<AccountApi.CurrentUserInfo>,
	private val pageIndex: MutableState<Int>,
	private val globalConfig: State<GlobalConfig>
) {
	@Composable
	operator fun invoke(entry: NavBackStackEntry) {
		// The team must already be loaded into teamState before this screen is composed, or the
		// force unwrap throws.
		val team = TeamFragment.getTeamData(teamState)!!

		// This flag only drives this screen's busy state; the shared isLoading holder is handed to
		// the reload call instead.
		var loading by remember {
			mutableStateOf(false)
		}

		TeamPostCommentScreen(
			isLoading = loading,
			onPost = { comment: String ->
				fragment.lifecycleScope.launch {
					try {
						loading = true
						TeamFragment.getTeamViewModel(fragment).teamInteractor.postComment(
							team.info.id,
							comment
						)

						// The team is reloaded before popping back, so the destination underneath
						// reads the updated team data.
						TeamFragment.launchSelectedTeamData(
							fragment,
							snackbarHostState,
							errorMessage,
							isLoading,
							navController,
							currentUser,
							teamState,
							pageIndex,
							team.info.id,
							false
						)

						navController.popBackStack()
						loading = false
					} catch (e: Exception) {
						// Clearing the flag here lets the user try again after a failure.
						loading = false
						// Only service errors carry a message meant for the user
						val message = (e as? ServiceException)?.message ?: errorMessage
						// showSnackbar suspends until the snackbar is dismissed, so the log line
						// below runs only after that.
						snackbarHostState.showSnackbar(message)
						Logger.error("launchHandled Error -> ${e.message}")
					}
				}
			},
			content = {
				PostCommentTopBar(
					TeamFragment.getGlobalConfig(globalConfig),
					fragment.requireActivity()::viewInBrowser,
					{
						// The top bar's close action just leaves the screen without posting.
						navController.popBackStack()
					}
				)
			}
		)
	}
}
