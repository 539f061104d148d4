/*
 * Compose UI for browsing teams: a screen with a search button, a sort button and a paged list of
 * team cards, a sheet for choosing one of four sortings, and the card that draws one team. None of
 * these functions keep state of their own. Search, sort, sorting changes and team taps are all
 * passed up through callbacks, and the current sorting comes in as a parameter. The caller must
 * therefore recompose with the new sorting for the highlight to move. ExploreTeamsScreen draws
 * each loaded team through TeamCardContent, which needs the optional config to build its image
 * URL.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items

import coil.compose.rememberImagePainter

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.Team

import java.util.Locale

import sorting.TeamFilter

import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

/**
 * Lays out a top bar of search and sort controls over a lazy list fed by the paging items. Clicks
 * only invoke the given callbacks, so opening search or the sort sheet is up to the caller.
 */
@Composable
fun ExploreTeamsScreen(
    config: GlobalConfig?,
    teamList: LazyPagingItems<Team>,
    onSearchClicked: () -> Unit,
    onSortClicked: () -> Unit,
    onTeamClicked: (Team) -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        // Draws a 1 dp white line across the top, above the search row.
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(AppColors.white))

        // The fixed 64 dp height makes every child with fillMaxHeight use that height.
        Row(
            Modifier.fillMaxWidth().height(64.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the button all the width the sort icon leaves over. The vertical
            // padding of 11 dp on each side comes after fillMaxHeight, so the 64 dp row leaves a
            // 42 dp tall button. RoundedCornerShape(50) is read as 50 percent, which rounds the
            // ends into a pill.
            Button(
                onClick = onSearchClicked,
                modifier = Modifier.fillMaxHeight().weight(1f).padding(start = 16.dp).padding(vertical = 11.dp),
                shape = RoundedCornerShape(50),
                border = BorderStroke(0.dp, Color.White),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.secondaryBackground)
            ) {
                Text(text = stringResource(R.string.explore_teams_frab_search_btn_label))
            }
            // The sort icon takes only its own size plus 7 dp on each side, so the search button
            // shrinks instead of this icon.
            IconButton(
                onClick = onSortClicked,
                modifier = Modifier.padding(horizontal = 7.dp),
                content = {
                    Image(
                        modifier = Modifier.size(72.dp),
                        painter = painterResource(id = R.drawable.ic_sort),
                        contentDescription = null
                    )
                }
            )
        }

        // A fixed 16 dp spacer item comes first, so the first card does not touch the top bar.
        // Each card then adds its own 16 dp spacer below itself.
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(AppColors.white).padding(horizontal = 16.dp),
            state = rememberLazyListState(),
            content = {
                item { Spacer(Modifier.height(16.dp)) }
                items(teamList) { team ->
                    if (team != null) {
                        // Entries that are null (placeholders not yet loaded) draw nothing, so the
                        // list grows as pages arrive.
                        TeamCardContent(config, team, onTeamClicked)
                    }
                }
            }
        )
    }
}

/**
 * Lists the four TeamFilter options as rows and marks the one equal to teamSorting with a
 * highlight and a check icon.
 */
@Composable
fun SortModalBottomSheet(
    teamSorting: TeamFilter,
    onSortingChanged: (TeamFilter) -> Unit
) {
    Column(
        modifier = Modifier,
        content = {
            val teamSortingTypes = remember {
                // remember builds this list only once for as long as the sheet stays in the
                // composition, so the row order stays fixed.
                listOf(
                    TeamFilter.Largest,
                    TeamFilter.Newest,
                    TeamFilter.Raised,
                    TeamFilter.Alphabetically
                )
            }
            LazyColumn(
                modifier = Modifier,
                content = {
                    item { Spacer(Modifier.height(16.dp)) }

                    items(teamSortingTypes) { item ->
                        Divider(color = AppColors.secondaryBackground)
                        // clickable comes before background and padding, so the whole 56 dp row,
                        // padding included, takes taps. The highlight also fills the full row.
                        Row(
                            modifier = Modifier.fillMaxWidth().height(56.dp)
                                .clickable {
                                    // Only report a change when another sorting is picked
                                    if (teamSorting != item) onSortingChanged(item)
                                }
                                .background(if (teamSorting == item) AppColors.highlight else Color.White)
                                .padding(horizontal = 24.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(
                                    id =
                                    when (item) {
                                        // This when has no else branch, so it must name every
                                        // TeamFilter case. Adding a filter means adding a branch
                                        // here and in the label when below.
                                        TeamFilter.Largest -> R.drawable.ic_team_largest
                                        TeamFilter.Newest -> R.drawable.ic_team_newest
                                        TeamFilter.Raised -> R.drawable.ic_team_raised
                                        TeamFilter.Alphabetically -> R.drawable.ic_team_alphabetically
                                    }
                                ),
                                modifier = Modifier.size(32.dp),
                                contentDescription = null
                            )
                            Text(
                                text = stringResource(
                                    when (item) {
                                        // Label strings are picked the same way as the icons, case
                                        // by case.
                                        TeamFilter.Largest -> R.string.explore_teams__label_largest
                                        TeamFilter.Newest -> R.string.explore_teams__label_newest
                                        TeamFilter.Raised -> R.string.explore_teams__label_raised
                                        TeamFilter.Alphabetically -> R.string.explore_teams__label_alphabetically
                                    }
                                ),
                                modifier = Modifier.padding(start = 4.dp).weight(1f),
                                style = MaterialTheme.typography.h5.copy(color = AppColors.black, fontWeight = FontWeight.Medium)
                            )

                            // Only the selected row gets the trailing check mark. Other rows end
                            // with the weighted label.
                            if (teamSorting == item)
                                Icon(
                                    modifier = Modifier,
                                    painter = painterResource(id = R.drawable.ic_team_checked_sort),
                                    contentDescription = null,
                                    tint = Color.Black
                                )
                        }
                    }
                }
            )
        }
    )
}

/**
 * Draws one team as a clickable card: an optional banner image, the upper-cased name, and a line
 * with the member count and raised amount. It then adds a 16 dp spacer, so in the list each card
 * takes two children.
 */
@Composable
fun TeamCardContent(
    config: GlobalConfig?,
    team: Team,
    onTeamClicked: (Team) -> Unit
) {
    Card(
        shape = RoundedCornerShape(6.dp),
        elevation = 0.dp,
        modifier = Modifier
            .clickable { onTeamClicked(team) },
        backgroundColor = AppColors.empireRed,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
            ) {
                // Converts the screen width from dp to pixels with the current density, so the
                // image is requested at its real pixel size.
                val screenWidth = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
                // Uses the same ratio as the aspectRatio below, so the requested image size
                // matches the box it fills. For example, 1080 px wide gives 1080 / 2.432624 ≈
                // 443.97, which becomes 443 after toInt.
                val height = screenWidth / 2.432624f
                // When config is null there is no URL, and the card shows no image, only the two
                // text lines.
                val contentUrl =
                    config?.fitImageUrl(screenWidth.toInt(), height.toInt(), team.image.id)
                contentUrl?.let {
                    Image(
                        painter = rememberImagePainter(it),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(2.432624f),
                        contentScale = ContentScale.FillHeight
                    )
                }
                // uppercase uses the device's default locale, so the casing follows that locale's
                // rules.
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
                    text = team.name.uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h4
                )
                Text(
                    modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                    text =
                    buildString {
                        // The member count is turned into a string before formatting, so the
                        // resource receives it as a string argument.
                        append(stringResource(R.string.contents__1_s_members, team.totalMemberCount.toString()))
                        append(" · ")
                        // The raised amount comes already formatted from the team's donation
                        // information.
                        append(stringResource(R.string.contents__1_s_raised, team.donationInformation.formattedAmount()))
                    },
                    style = MaterialTheme.typography.body1.copy(fontSize = 14.sp, color = AppColors.black)
                )
            }
        }
    )
    // This spacer is emitted outside the Card, so it separates this card from the next one and is
    // not part of the tap area.
    Spacer(modifier = Modifier.height(16.dp))
}
