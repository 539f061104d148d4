/*
 * Builds a team search screen with a top bar and search field at the top. Below it, a
 * recent-searches panel and the paged results share one Box and animate in and out. Whether the
 * field has focus decides which panel shows: while it is focused, the recent searches appear; once
 * focus is cleared, the results appear as soon as the paging source's refresh has finished.
 * Submitting a query or tapping a recent entry calls onUpdateSearch, waits 250 ms, clears focus
 * and records the query through addRecentSearch. The recent list goes back through
 * onSaveRecentSearches only when the search is canceled or a team is opened.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.insets.imePadding
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.searchTextField
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.ui.team.TeamListResultCountHeader
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.rendaro.wingsforlifeworldrun.view.theme.ScreenBackground
import com.rendaro.wingsforlifeworldrun.view.theme.SecondaryText
import com.rendaro.wingsforlifeworldrun.view.theme.SurfaceBackground

@Composable
fun SearchTeamScreen(
    config: GlobalConfig?,
    initialRecentSearches: List<String>,
    searchResults: LazyPagingItems<Team>,
    onUpdateSearch: (String) -> Unit,
    onSaveRecentSearches: (List<String>) -> Unit,
    onSearchCanceled: () -> Unit,
    onTeamClicked: (team: Team) -> Unit,
    topBarContent: @Composable () -> Unit,
) {
    // Coroutines launched in this scope are canceled when the screen leaves composition, so a
    // pending 250 ms delay does not carry on after that.
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // This value is kept across configuration changes, as is the focus flag below, while the
    // recent list in the next line is kept only with remember.
    var searchQuery by rememberSaveable { mutableStateOf("") }
    // The list is seeded once from initialRecentSearches, and later changes to that parameter are
    // ignored because remember has no key. Every update assigns a new list, so Compose sees the
    // change.
    var recentSearches by remember { mutableStateOf(initialRecentSearches.toMutableList()) }
    // Starts true, so the screen opens with the recent-searches panel showing, and the focus
    // callback below keeps it in step with the field.
    var searchFieldFocused by rememberSaveable { mutableStateOf(true) }

    Column(modifier = Modifier.fillMaxSize().background(ScreenBackground)) {
        Column(Modifier.fillMaxWidth().wrapContentHeight().background(SurfaceBackground)) {
            topBarContent.invoke()
            searchTextField(
                PaddingValues(horizontal = 16.dp),
                focusRequester,
                searchQuery,
                {
                    // Each keystroke only updates the local text, which also filters the recent
                    // list. No search runs until submit.
                    searchQuery = it
                },
                {
                    val submittedQuery = searchQuery
                    // onUpdateSearch runs at once, and focus is cleared only 250 ms later. That
                    // clearing is what lets searchFieldFocused turn false and the results panel
                    // replace the recent list.
                    coroutineScope.launch {
                        onUpdateSearch.invoke(submittedQuery)
                        delay(250)
                        focusManager.clearFocus()
                        // The query captured at submit time is recorded, so edits made during
                        // the delay do not change the stored entry.
                        recentSearches = addRecentSearch(recentSearches, submittedQuery)
                    }
                },
                false,
                {
                    // The current recent list is handed out before the cancel callback, so it is
                    // saved even if the caller then leaves this screen.
                    onSaveRecentSearches.invoke(recentSearches)
                    onSearchCanceled.invoke()
                },
                {
                    // Mirrors the field's focus into state. This one flag chooses between the two
                    // panels below.
                    searchFieldFocused = it
                },
            )
        }
        Box(contentAlignment = Alignment.TopCenter) {
            // The panel is shown only while the field is focused and at least one recent search
            // exists, so emptying the list also hides it.
            AnimatedVisibility(
                visible = searchFieldFocused && recentSearches.isNotEmpty(),
                enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
            ) {
                Column(Modifier.fillMaxWidth().wrapContentHeight().background(SurfaceBackground)) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 24.dp, top = 4.dp, end = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            stringResource(R.string.explore_teams_clicked_search__team_name)
                                .uppercase(Locale.getDefault()),
                            Modifier.weight(1f),
                            style = MaterialTheme.typography.h5,
                        )
                        // This replaces the list with an empty one. The empty list is not saved
                        // here, only at the next cancel or team click.
                        Button(
                            onClick = { recentSearches = mutableListOf() },
                            shape = RoundedCornerShape(50),
                            border = BorderStroke(0.dp, Color.White),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        ) {
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                    }
                    // imePadding keeps the scrollable entries above the on-screen keyboard. An
                    // empty query matches every entry, so all recent searches are listed before
                    // anything is typed.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .verticalScroll(rememberScrollState())
                            .imePadding()
                    ) {
                        // Most recent searches first, narrowed down by the current query
                        recentSearches.reversed().filter { it.contains(searchQuery, ignoreCase = true) }
                            .forEach { recentSearch ->
                                Text(
                                    recentSearch,
                                    Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clickable {
                                            // Unlike submit, the search runs with the tapped entry
                                            // directly, and the field text is set to it only after
                                            // the delay. The entry then moves to the end of the
                                            // stored list, so it is listed first next time.
                                            coroutineScope.launch {
                                                onUpdateSearch.invoke(recentSearch)
                                                delay(250)
                                                searchQuery = recentSearch
                                                recentSearches = addRecentSearch(recentSearches, searchQuery)
                                                focusManager.clearFocus()
                                            }
                                        }
                                        .padding(horizontal = 24.dp, vertical = 18.dp),
                                    style = MaterialTheme.typography.button.copy(
                                        color = SecondaryText,
                                        fontWeight = FontWeight.W500,
                                    ),
                                )
                            }
                    }
                }
            }

            // Search results
            AnimatedVisibility(
                visible = !searchFieldFocused && searchResults.loadState.source.refresh is LoadState.NotLoading,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
            ) {
                // This panel stays hidden while the source refresh is Loading or Error. itemCount
                // is the number of items loaded so far, and exactly one of this branch and the
                // empty branch below applies.
                if (searchResults.itemCount > 0) {
                    Column {
                        TeamListResultCountHeader(searchResults.itemCount)
                        LazyColumn(
                            Modifier.fillMaxWidth().wrapContentHeight().background(SurfaceBackground),
                            state = rememberLazyListState(),
                        ) {
                            // checkNotNull throws IllegalStateException for a null item, so every
                            // item reached here must already be loaded.
                            items(searchResults) { team ->
                                checkNotNull(team)
                                val logoSize = 52.dp
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clickable {
                                            // Recent searches are saved before the team is opened.
                                            // Besides cancel, this is the only place they are
                                            // handed out.
                                            onSaveRecentSearches.invoke(recentSearches)
                                            onTeamClicked.invoke(team)
                                        }
                                        .padding(start = 24.dp, top = 16.dp, bottom = 16.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The logo is requested at its on-screen pixel size. At
                                    // density 3.0, 52 dp becomes 156 px; at 2.625 it is 136.5, and
                                    // toInt drops the fraction to 136.
                                    val logoSizePx = with(LocalDensity.current) { logoSize.toPx() }.toInt()
                                    // With no config there is no URL, so the image is skipped, and
                                    // the name column still keeps its 12 dp start padding.
                                    val logoUrl = config?.imageUrl(logoSizePx, logoSizePx, team.logo.id)
                                    if (logoUrl != null) {
                                        Image(
                                            painter = rememberImagePainter(logoUrl),
                                            contentDescription = null,
                                            modifier = Modifier.size(logoSize).clip(RoundedCornerShape(6.dp)),
                                            contentScale = ContentScale.FillHeight,
                                        )
                                    }
                                    Column(Modifier.padding(start = 12.dp)) {
                                        Text(
                                            team.name.uppercase(Locale.getDefault()),
                                            Modifier.padding(bottom = 4.dp),
                                            style = MaterialTheme.typography.h5,
                                        )
                                        // Member count and raised amount sit on one line, joined
                                        // by a bullet with a space on each side.
                                        Text(
                                            buildString {
                                                append(
                                                    stringResource(
                                                        R.string.contents__1_s_members,
                                                        team.memberCount().toString(),
                                                    )
                                                )
                                                append(" \u2022 ")
                                                append(
                                                    stringResource(
                                                        R.string.contents__1_s_raised,
                                                        team.raisedAmount.formatted(),
                                                    )
                                                )
                                            },
                                            style = MaterialTheme.typography.body1.copy(color = SecondaryText),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // With zero items, a no-results message quoting the current query is shown under a
                // Lottie animation. Int.MAX_VALUE iterations keeps the animation repeating.
                if (searchResults.itemCount == 0) {
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.no_team_result_search)
                    )
                    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        TeamListResultCountHeader(searchResults.itemCount)
                        LottieAnimation(
                            composition,
                            progress,
                            Modifier.fillMaxWidth().padding(bottom = 24.dp).height(200.dp),
                            contentScale = ContentScale.Inside,
                        )
                        Text(
                            stringResource(
                                R.string.explore_teams_searching_no_results__no_results_for_1_s,
                                searchQuery,
                            ).uppercase(Locale.getDefault()),
                            Modifier.padding(horizontal = 24.dp),
                            style = MaterialTheme.typography.h3,
                            textAlign = TextAlign.Center,
                        )
                        Text(
                            stringResource(R.string.your_team_searching_no_results__try_searching_again_or_maybe_go_run_a_mile_to_clear_your_thoughts_and_then_try_again),
                            Modifier.padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 16.dp),
                            style = MaterialTheme.typography.h5.copy(
                                color = SecondaryText,
                                fontWeight = FontWeight.W500,
                            ),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
    // Keyed on Unit, the effect runs once each time the flag turns true and the block enters
    // composition. It runs after that composition, so the field has already been composed with
    // focusRequester, and it is dropped when the flag turns false.
    if (searchFieldFocused) {
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

// Moves a non-blank query to the end of the list and keeps only the 8 most recent entries.
private fun addRecentSearch(recentSearches: MutableList<String>, query: String): MutableList<String> {
    // Only the blank check uses the trimmed text; the stored entry keeps its spaces, so "run " and
    // "run" are separate entries. Removal is case-sensitive and takes out the first match, so an
    // existing entry moves to the end instead of being duplicated.
    if (query.trim().toString().takeIf { it.isNotBlank() } != null) {
        recentSearches.remove(query)
        recentSearches.add(query)
    }
    // The passed list is changed in place, and a capped copy is returned. For eight entries a to
    // h, adding "x" gives nine, and takeLast(8) drops "a". Adding "c" instead gives a, b, d, e, f,
    // g, h, c. A blank query leaves the entries as they were, still copied.
    return recentSearches.takeLast(8).toMutableList()
}
