/*
 * Shows a scrolling list of team cards from paged data, with a create-team button floating over
 * the bottom of the list. Each loaded team is drawn by teamCardContent with the config, and taps
 * go straight to the caller's callbacks.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

@Composable
fun CaptainStatusScreen(
	config: GlobalConfig?,
	teamList: LazyPagingItems<Team>,
	onTeamClicked: (Team) -> Unit,
	onCreateTeamClicked: () -> Unit,
) {

	Box(
			modifier = Modifier.fillMaxSize(),
			contentAlignment = Alignment.TopStart
	) {
		// The state is remembered, so the scroll position survives recomposition.
		val listState = rememberLazyListState()
		LazyColumn(
			modifier = Modifier
				.fillMaxSize()
				.background(AppColors.listBackground)
				.padding(horizontal = 16.dp),
			state = listState
		) {
			item { spacer16 }
			// Paging can hand back null for entries not loaded yet, and those slots draw nothing.
			items(teamList) { team ->
				team?.let {
					teamCardContent(config, it, onClick = onTeamClicked)
				}
			}
			// The trailing spacer lets the last card scroll clear of the button drawn over the
			// list.
			item { spacer100 }
		}
		// This box comes after the list in the same Box, so it is drawn on top of it.
		Box(
				modifier = Modifier
					.padding(24.dp, 0.dp, 24.dp, 32.dp)
					.align(Alignment.BottomCenter),
		) {
			// The button shows whether or not the list has teams.
			ButtonFactory.createButton(
					mainButtonModifier = Modifier.fillMaxWidth(),
					colors = ButtonDefaults.buttonColors(
							backgroundColor = AppColors.buttonBackground,
					),
					text = stringResource(id = R.string.your_team_empty_state__button_label),
					onClickCallback = onCreateTeamClicked
			)
		}
	}

}
