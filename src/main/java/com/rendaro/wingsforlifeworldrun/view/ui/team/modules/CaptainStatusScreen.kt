/*
 * Shows the paged list of teams the user captains, under a title, with a create-team button
 * floating over the bottom of the list. Team taps and the create action go straight to the
 * caller's callbacks, so the screen keeps no state of its own. Cards are built from the paging
 * items as they are scrolled into view.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.addLoadingFooter
import java.util.Locale

@Composable
fun CaptainStatusScreen(
    config: GlobalConfig?,
    preferredCurrency: CurrencyType,
    teamList: LazyPagingItems<Team>,
    onTeamClicked: (team: Team) -> Unit,
    onCreateTeamClicked: () -> Unit,
) {
    // The button Box comes after the LazyColumn, so it is drawn on top of the list rather than
    // taking space below it.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier =
                Modifier.fillMaxSize()
                    .background(AppColors.screenBackground())
                    .padding(horizontal = 16.dp),
        ) {
            // The header is a list item, so it scrolls away with the cards instead of staying
            // fixed.
            item { CaptainHeader() }
            // Reading teamList[index] also tells Paging which index is being shown, which lets it
            // load the next page. Placeholders are null and render nothing.
            items(teamList.itemCount) { index ->
                val team = teamList[index] ?: return@items
                TeamCardContent(config, team, onTeamClicked, preferredCurrency)
            }
            addLoadingFooter(teamList)
            // The 100dp spacer lets the last card scroll clear of the pinned button, which sits
            // 32dp above the bottom edge.
            item { Spacer(modifier = Modifier.height(100.dp)) }
        }
        // Create-team button pinned over the list
        Box(
            modifier =
                Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
                    .align(Alignment.BottomCenter)
        ) {
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(StringResources.create_team),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.buttonBackground()),
                onClick = onCreateTeamClicked,
            )
        }
    }
}

/** The captain page's title: the teams the user captains follow it. */
@Composable
fun CaptainHeader() {
    // The title is uppercased with the device's default locale.
    Text(
        text = stringResource(R.string.__team_captain).uppercase(Locale.getDefault()),
        modifier = Modifier.padding(vertical = 16.dp),
        style = MaterialTheme.typography.h5,
    )
}
