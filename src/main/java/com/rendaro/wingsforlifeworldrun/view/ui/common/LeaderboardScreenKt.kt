/*
 * Composables for a leaderboard: a screen shell that switches between search and refreshable
 * content, an empty-state placeholder, and a card for one runner. LeaderboardScreen keeps the
 * recent-search list in its own state, seeded once from initialRecentSearches. It hands the list
 * back through onSaveRecentSearches when the screen is disposed, when a search is canceled and
 * when the list is cleared. Focus on the search field is the switch: it sets the local
 * searchFieldFocused and reports search mode to the caller through onUpdateSearchMode, which in
 * turn hides the title bar. LeaderboardRunnerCard draws one row and uses RunnerRank for the
 * leading cell and getNationalityName for the code beside the name.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import java.util.Locale

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistanceDefault
import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.model.leaderboard.Rank
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.RecentSearchContent

/**
 * Leaderboard screen with a search field, recent searches and refreshable content
 */
@Composable
fun LeaderboardScreen(
    isLoading: Boolean,
    isRefreshing: Boolean,
    searchQuery: String,
    titleText: String,
    isSearchMode: Boolean,
    initialRecentSearches: List<String>,
    onRefresh: () -> Unit,
    onUpdateSearchMode: (Boolean) -> Unit,
    onUpdateSearch: () -> Unit,
    onUpdateSearchQuery: (String) -> Unit,
    onSaveRecentSearches: (List<String>) -> Unit,
    onBackClicked: () -> Unit,
    topBar: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Scope tied to this composition; the onUpdateSearch calls launched below run in it and are
    // cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Saveable, so the focused flag survives recreation, while recentSearches below uses plain
    // remember and starts again from initialRecentSearches.
    var searchFieldFocused by rememberSaveable { mutableStateOf(false) }

    // Remembered without a key, so later changes to initialRecentSearches are ignored once the
    // screen has composed.
    var recentSearches by remember {
        mutableStateOf(initialRecentSearches)
    }
    // Save recent searches when the screen is disposed
    DisposableEffect(Unit) {
        // Keyed on Unit, so this is set up once. The callback reads the state delegate when it
        // fires, so it saves the list as it is at disposal, including searches added since the
        // first composition.
        onDispose {
            onSaveRecentSearches(recentSearches)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.Peach)
    ) {
        Column {
            Column(
                modifier = Modifier.background(ThemeColors.WhiteAlt)
            ) {
                // isSearchMode comes from the caller, who gets it from onFocusChanged below, so
                // the title bar collapses while the field has focus and returns when it loses
                // focus.
                AnimatedVisibility(
                    visible = !isSearchMode
                ) {
                    TopBoxWithText(
                        titleText = titleText,
                        startContent = { BackButton(onClick = onBackClicked) },
                        actionContent = {}
                    )
                }

                // Search field
                SearchTextField(
                    paddingValues = PaddingValues(horizontal = 16.dp),
                    requester = focusRequester,
                    query = searchQuery,
                    onQueryChange = onUpdateSearchQuery,
                    showClear = true,
                    onSearchExecuted = {
                        recentSearches = recentSearches.addRecentSearch(searchQuery)
                        focusManager.clearFocus()
                        coroutineScope.launch {
                            // Runs after the query is recorded and focus is cleared. Clearing
                            // focus fires onFocusChanged(false), which leaves search mode and
                            // brings the content back before the search is updated. Canceling
                            // instead blanks the query, leaves search mode and saves the recent
                            // list at once.
                            onUpdateSearch()
                        }
                    },
                    onSearchCanceled = {
                        onUpdateSearchQuery("")
                        onUpdateSearchMode(false)
                        focusManager.clearFocus()
                        onSaveRecentSearches(recentSearches)
                    },
                    onFocusChanged = { focused ->
                        searchFieldFocused = focused
                        onUpdateSearchMode(focused)
                    }
                )
            }

            // The optional top bar only shows while the field is unfocused, the same condition
            // that shows the content below.
            if (!searchFieldFocused && topBar != null) {
                topBar()
            }

            // Recent searches
            RecentSearchContent(
                recentSearches = recentSearches,
                visible = searchFieldFocused,
                noRecentTitle = stringResource(R.string.global_no_recent_searches_title),
                noRecentDescription = stringResource(R.string.global_leaderboard_no_recent_searches_description),
                onRecentSearchClicked = { query ->
                    recentSearches = recentSearches.addRecentSearch(query)
                    onUpdateSearchQuery(query)
                    focusManager.clearFocus()
                    coroutineScope.launch {
                        // The clicked query is pushed to the caller with onUpdateSearchQuery
                        // before this launch, so the update works on the new query, not on what
                        // was typed.
                        onUpdateSearch()
                    }
                },
                onClearRecentClicked = {
                    recentSearches = emptyList()
                    onSaveRecentSearches(recentSearches)
                }
            )

            // The recent-search list is visible exactly when the field is focused, and the content
            // only when it is not, so the two never show at once. The refresh indicator is on
            // during an initial load as well as during a pull-to-refresh.
            if (!searchFieldFocused) {
                // Leaderboard content
                PullToRefreshBox(
                    modifier = Modifier.fillMaxWidth(),
                    refreshing = isLoading || isRefreshing,
                    onRefresh = onRefresh
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Empty state placeholder for the leaderboard
 */
@Composable
fun LeaderboardEmptyState() {
    // Centered icon, an uppercased title and a centered subcopy, inset 24dp on each side.
    Column(
        modifier = Modifier.padding(horizontal = 24.dp)
    ) {
        // Stay tuned icon
        Image(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            imageVector = ImageVector.vectorResource(R.drawable.ic_leaderboard_empty_state),
            contentDescription = "",
        )

        // Uppercased with the device locale, so case mapping follows that locale's rules.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            text = stringResource(R.string.leaderboard_title_stay_tuned).uppercase(Locale.getDefault()),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )

        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.leaderboard_subcopy_updates_in_progress),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * The whole row is clickable and hands the runner to onUserProfileClicked. From the left it shows
 * the rank cell, the avatar, then a column taking the remaining width with name, nationality,
 * status and distance.
 */
@Composable
fun LeaderboardRunnerCard(
    config: GlobalConfig?,
    nationalities: List<Nationality>?,
    runner: LeaderboardRunner,
    isMetricsInMiles: Boolean,
    onUserProfileClicked: (LeaderboardRunner) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                onClick = {
                    onUserProfileClicked(runner)
                }
            )
            .padding(horizontal = 24.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Runner rank
        runner.rank?.let {
            // Nothing is drawn for a runner without a rank, and the name column then starts at the
            // avatar.
            RunnerRank(
                rank = it
            )
        }

        val density = LocalDensity.current
        // False whenever result or status is null, so such runners get the larger avatar and no
        // ring.
        val isRunning = runner.result?.status?.isRunning == true

        // Avatar size depending on running status
        val avatarSize = with(density) {
            (if (isRunning) {
                // A running runner's avatar shrinks to 42dp so the 48dp ring drawn behind it stays
                // visible around it. The chosen size is turned into pixels: at a density of 2.0,
                // 42dp becomes 84 and 48dp becomes 96.
                42.dp
            } else {
                48.dp
            }).toPx().toInt()
        }

        // Build the avatar url from config, size and avatar path
        val avatarUrl = config?.buildFitUrl(
            width = avatarSize,
            height = avatarSize,
            path = runner.user?.avatar?.path ?: ""
        )

        // A null config gives no URL, and then neither the avatar nor the ring is drawn. A runner
        // with no avatar path still gets a URL, built from an empty path, and the placeholder
        // stands in if loading fails.
        avatarUrl?.let {
            Box(contentAlignment = Alignment.Center) {
                // Shows the 4dp ring under the same running condition as isRunning, so it appears
                // and disappears with the status.
                androidx.compose.animation.AnimatedVisibility(
                    visible = runner.result?.status
                        ?.isRunning
                        ?: false
                ) {
                    // Rounded border around avatar image for running users
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .border(width = 4.dp, color = ThemeColors.Forest, shape = CircleShape)
                    )
                }

                // Avatar, placeholder while loading and on error
                AsyncImage(
                    model = avatarUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(if (runner.result?.status?.isRunning == true) 42.dp else 48.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.profile_placeholder),
                    error = painterResource(id = R.drawable.profile_placeholder),
                    contentScale = ContentScale.Fit
                )
            }
        }

        // Additional info: name, nationality, status, distance
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .weight(1f)
        ) {
            // Name and nationality sit on one line above the status and distance.
            Row {
                // Takes the width left in the column. The name inside has weight(1f, fill =
                // false), so it only shrinks and ellipsizes when space runs out. The name is built
                // as first plus last name and then trimmed: firstname "Ana" with lastname null
                // gives "Ana " and then "Ana". With both null it gives " ", which trims to blank,
                // so the placeholder string is shown, uppercased.
                Row(
                    modifier = Modifier.weight(1f)
                ) {
                    // Runner name
                    Text(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(bottom = 4.dp),
                        text = ("${runner.firstname ?: ""} ${runner.lastname ?: ""}".trim()
                            .ifBlank { null }
                            .takeUnless { it.isNullOrBlank() }
                            ?: stringResource(R.string.account_settings_name__placeholder_for_null_name))
                            .uppercase(Locale.getDefault()),
                        style = MaterialTheme.typography.subtitle2,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    // A null nationalities list counts as empty, so no code is shown. With a
                    // match, the code gets 4dp of space before it and 8dp after it.
                    getNationalityName(runner.nationality?.iso2, nationalities ?: emptyList())?.let {
                        Row {
                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                modifier = Modifier.padding(bottom = 4.dp),
                                text = it,
                                style = MaterialTheme.typography.caption
                            )

                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                }
            }

            // Runner status: ready, running or finished
            Text(
                text = when {
                    // Checked in the order ready, running, finished, so the first true flag wins
                    // if more than one is set. A runner with none of them, or with no result, gets
                    // an empty label.
                    runner.result?.status?.isReady == true -> {
                        stringResource(R.string.live_leaderboard_ready)
                    }

                    runner.result?.status?.isRunning == true -> {
                        stringResource(R.string.live_leaderboard_running)
                    }

                    runner.result?.status?.isFinished == true -> {
                        stringResource(R.string.leaderboard_listed__finished)
                    }

                    else -> ""
                }.uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.caption,
                color = when {
                    // Uses the same order as the label; a runner with no status gets Amber, the
                    // same as finished.
                    runner.result?.status?.isReady == true -> {
                        ThemeColors.Forest
                    }

                    runner.result?.status?.isRunning == true -> {
                        ThemeColors.Ivory
                    }

                    runner.result?.status?.isFinished == true -> {
                        ThemeColors.Amber
                    }

                    else -> {
                        ThemeColors.Amber
                    }
                }
            )

            // Runner distance in the selected unit
            val distanceForRunner = runner.result?.distance ?: 0

            // The same negated isMetricsInMiles flag picks both the number format and the unit
            // label, so the two always match. A runner without a result shows a distance of 0. The
            // distance is Ivory while running and Amber otherwise.
            Text(
                text = "${distanceForRunner.formatDistanceDefault(!isMetricsInMiles)} ${
                    getLocalizedStringByFlag(!isMetricsInMiles).uppercase(Locale.getDefault())
                }",
                style = MaterialTheme.typography.subtitle2,
                color = if (runner.result?.status?.isRunning == true) {
                    ThemeColors.Ivory
                } else {
                    ThemeColors.Amber
                }
            )
        }
    }
}

/**
 * The rank cell takes 0.2 of the row's weight. Overall ranks 1, 2 and 3 show the gold, silver and
 * bronze medal images. Any other overall rank, for example 7, shows as the text "7". A null
 * overall leaves the cell empty but keeps its width.
 */
@Composable
fun RowScope.RunnerRank(
    rank: Rank,
) {
    // Show gold/silver/bronze medal for podium runners
    val medalIconResId = when (rank.overall) {
        1 -> R.drawable.ic_rank_gold_medal
        2 -> R.drawable.ic_rank_silver_medal
        3 -> R.drawable.ic_rank_bronze_medal
        else -> null
    }

    Box(
        modifier = Modifier.weight(0.2f)
    ) {
        if (medalIconResId != null) {
            // Ranked 1..3 show specific medal according to position
            Image(
                modifier = Modifier
                    .width(24.dp)
                    .height(30.dp),
                painter = painterResource(id = medalIconResId),
                contentDescription = null
            )

            Spacer(modifier = Modifier.width(8.dp))
        } else if (rank.overall != null) {
            // General runner rank if not in podium
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                text = "${rank.overall}",
                style = MaterialTheme.typography.subtitle2
            )

            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

/**
 * The code shown beside a runner's name: the IOC code of the entry of [nationalities] with the
 * runner's [iso2] code, or null when there is none.
 */
fun getNationalityName(iso2: String?, nationalities: List<Nationality>): String? =
    nationalities.firstOrNull { it.iso2 != null && it.iso2 == iso2 }?.ioc
