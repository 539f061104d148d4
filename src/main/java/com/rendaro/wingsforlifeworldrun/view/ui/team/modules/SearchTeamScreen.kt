/*
 * Builds a team search screen that swaps between a recent-searches panel and paged search results,
 * depending on whether the search field has focus. The query, a focus flag and the recent-search
 * list are held as local Compose state. Submitting a query or tapping a recent entry calls
 * onUpdateSearch, waits 250 ms, clears focus and moves that entry to the end of the recent list
 * through updateRecentSearches. The updated recent list is passed to onSaveRecentSearches only
 * when the search is canceled or a team is opened. TeamItem draws each result row and sizes its
 * image request to match the 52 dp thumbnail.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.view.DrawableIds
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.SearchTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.addLoadingFooter
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamListResultCountHeader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The caller owns the paging source: this screen never queries anything itself and only reports
 * text through onUpdateSearch, then renders whatever searchResults holds.
 */
@Composable
fun SearchTeamScreen(
    config: GlobalConfig?,
    initialRecentSearches: List<String>,
    searchResults: LazyPagingItems<Team>,
    onUpdateSearch: (String) -> Unit,
    onSaveRecentSearches: (List<String>) -> Unit,
    onSearchCanceled: () -> Unit,
    onTeamClicked: (Team) -> Unit,
    topBarContent: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val searchFieldFocusRequester = remember {
        FocusRequester()
    }
    // The query survives configuration changes because it is saved; the recent list below is not,
    // so it falls back to initialRecentSearches after recreation.
    var searchQuery by rememberSaveable {
        mutableStateOf("")
    }
    // The list is seeded from initialRecentSearches only on first composition; later changes to
    // that parameter are ignored while this state lives.
    var recentSearches by remember {
        mutableStateOf(initialRecentSearches)
    }
    // Starts true so the screen opens with the recent-searches panel showing and the focus request
    // at the bottom firing.
    var isSearchFieldFocused by rememberSaveable {
        mutableStateOf(true)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppColors.surface())
        ) {
            topBarContent()
            SearchTextField(
                PaddingValues(horizontal = 16.dp),
                searchFieldFocusRequester,
                searchQuery,
                {
                    searchQuery = it
                },
                {
                    // The query is copied before the coroutine starts, so the search and the
                    // recent-list entry both use the text as it was on submit, even if the field
                    // changes during the 250 ms delay.
                    val submittedQuery = searchQuery
                    coroutineScope.launch {
                        onUpdateSearch(submittedQuery)
                        delay(250)
                        // Clearing focus is what hides the recent panel and reveals the results
                        // once the focus-change callback reports false, because both panels are
                        // keyed on isSearchFieldFocused.
                        focusManager.clearFocus()
                        recentSearches = updateRecentSearches(recentSearches, submittedQuery)
                    }
                },
                false,
                {
                    // Saves before cancelling so that entries added or cleared in this session are
                    // handed to the caller before the screen is left.
                    onSaveRecentSearches(recentSearches)
                    onSearchCanceled()
                },
                {
                    // This flag drives both AnimatedVisibility blocks below. Focused shows recent
                    // searches, unfocused shows results.
                    isSearchFieldFocused = it
                }
            )
        }
        // Both panels share one Box and overlap. The focus flag makes their visibility conditions
        // exclusive, so at most one is shown outside of enter and exit animations.
        Box {
            // Shown only while the field is focused and there is at least one stored search, so
            // clearing the list also hides the panel.
            AnimatedVisibility(
                visible = isSearchFieldFocused && recentSearches.isNotEmpty(),
                enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(AppColors.surface())
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 24.dp, top = 4.dp, end = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = StringResources.recentSearchesTitle)
                                .uppercase(Locale.getDefault()),
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.h5
                        )
                        // Clearing only empties local state. The cleared list reaches the caller
                        // on the next cancel or team click through onSaveRecentSearches.
                        TextButton(
                            onClick = {
                                recentSearches = arrayListOf()
                            },
                            shape = RoundedCornerShape(50),
                            border = BorderStroke(0.dp, Color.Transparent),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
                        ) {
                            Text(text = stringResource(id = R.string.explore_teams_clicked_search__clear))
                        }
                    }
                    val scrollState = rememberScrollState()
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .verticalScroll(scrollState)
                            .imePadding()
                    ) {
                        // Entries are stored oldest first, so reversing lists the newest first.
                        // For stored ["run", "Team A", "rally"] and query "r", the panel shows
                        // "rally" then "run". An empty query matches every entry.
                        recentSearches.reversed()
                            .filter {
                                it.startsWith(searchQuery, ignoreCase = true)
                            }
                            .forEach { recentSearch ->
                                Text(
                                    text = recentSearch,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clickable {
                                            // Unlike submit, the query text is set only after the
                                            // delay. The recent list is then updated using that
                                            // new query, which moves the tapped entry to the
                                            // newest position.
                                            coroutineScope.launch {
                                                onUpdateSearch(recentSearch)
                                                delay(250)
                                                searchQuery = recentSearch
                                                recentSearches = updateRecentSearches(recentSearches, searchQuery)
                                                focusManager.clearFocus()
                                            }
                                        }
                                        .padding(horizontal = 24.dp, vertical = 18.dp),
                                    style = MaterialTheme.typography.button.copy(
                                        color = AppColors.secondaryText(),
                                        fontWeight = FontWeight.Normal
                                    )
                                )
                            }
                    }
                }
            }
            // While the source is refreshing, neither panel is shown if the field is unfocused.
            // Results appear only once the refresh reaches NotLoading.
            AnimatedVisibility(
                visible = !isSearchFieldFocused &&
                        searchResults.loadState.source.refresh is LoadState.NotLoading,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
            ) {
                // The two itemCount checks are exclusive: a non-empty result draws the list, and
                // zero draws the empty-state animation and texts.
                if (searchResults.itemCount > 0) {
                    Column {
                        TeamListResultCountHeader(searchResults.itemCount)
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(AppColors.surface()),
                            state = rememberLazyListState()
                        ) {
                            // Paged items are read lazily as rows scroll into view. The row
                            // requires a non-null team, so a null item stops composition here.
                            items(searchResults) { team ->
                                checkNotNull(team)
                                TeamItem(
                                    team = team,
                                    config = config
                                ) {
                                    // Recent searches are saved before the click is forwarded, so
                                    // they are handed over before the caller reacts to the
                                    // selected team.
                                    onSaveRecentSearches(recentSearches)
                                    onTeamClicked(team)
                                }
                            }

                            // Appended after the team rows so it sits below the last loaded page.
                            addLoadingFooter(searchResults)
                        }
                    }
                }
                if (searchResults.itemCount == 0) {
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(DrawableIds.noResultsAnimation)
                    )
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        TeamListResultCountHeader(searchResults.itemCount)
                        LottieAnimation(
                            composition,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 24.dp)
                                .height(200.dp),
                            iterations = LottieConstants.IterateForever,
                            contentScale = ContentScale.FillWidth
                        )
                        // The title is formatted with the current field text. That text can differ
                        // from the last submitted query if the user typed without submitting.
                        Text(
                            text = stringResource(StringResources.noResultsTitle, searchQuery)
                                .uppercase(Locale.getDefault()),
                            modifier = Modifier.padding(horizontal = 24.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h3
                        )
                        Text(
                            text = stringResource(id = StringResources.noResultsDescription),
                            modifier = Modifier.padding(
                                start = 24.dp,
                                top = 12.dp,
                                end = 24.dp,
                                bottom = 16.dp
                            ),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1.copy(
                                color = AppColors.secondaryText(),
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
            }
        }

        // LaunchedEffect(Unit) runs once each time this branch enters composition. Regaining focus
        // after it was lost therefore requests focus again, which keeps the field focused while
        // the flag is true.
        if (isSearchFieldFocused) {
            LaunchedEffect(Unit) {
                searchFieldFocusRequester.requestFocus()
            }
        }
    }
}

// Moves the last search to the end of the list and keeps only the 8 most recent entries.
private fun updateRecentSearches(recentSearches: List<String>, lastSearch: String): List<String> {
    // A mutable copy is made so the caller's list is left untouched and Compose sees a new list
    // instance.
    val updatedSearches = recentSearches.toMutableList()
    // Blank or whitespace-only queries are not stored, but the list is still trimmed to 8 below.
    if (lastSearch.trim().isNotBlank()) {
        // Matching is case-sensitive and removes one earlier occurrence, so "Run" and "run" are
        // kept as separate entries. For ["a", "b", "c"] and "a", the result is ["b", "c", "a"].
        updatedSearches.remove(lastSearch)
        updatedSearches.add(lastSearch)
    }
    // takeLast drops the oldest entries. Nine stored entries plus a new one leave the last 8, and
    // lists of 8 or fewer are returned whole.
    return updatedSearches.takeLast(8)
}

/**
 * Renders one result row: an optional thumbnail, the upper-cased team name, and a line with member
 * count and location. Tapping anywhere on the row calls onClick.
 */
@Composable
private fun TeamItem(
    team: Team,
    config: GlobalConfig?,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick() }
            .padding(
                start = 24.dp,
                top = 16.dp,
                bottom = 16.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val localDensity = LocalDensity.current
        // Converts the 52 dp thumbnail size to pixels, so the requested image matches the drawn
        // size. At density 3.0 this is 156 px, and toInt truncates any fraction.
        val imageSizePixels = with(localDensity) { 52.dp.toPx() }
        // The URL is null when config is null, and the image is then skipped. Both dimensions are
        // the same value, giving a square request.
        val imageUrl = config?.getImageUrl(
            width = imageSizePixels.toInt(),
            height = imageSizePixels.toInt(),
            imageKey = team.image.id
        )
        if (imageUrl != null) {
            Image(
                painter = rememberImagePainter(
                    data = imageUrl
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(52.dp)
                    .clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Fit
            )
        }
        // The start padding spaces the text from the thumbnail. With no image, it becomes extra
        // indentation after the row's 24 dp start padding.
        Column(
            modifier = Modifier.padding(start = 12.dp)
        ) {
            Text(
                text = team.name.uppercase(Locale.getDefault()),
                modifier = Modifier.padding(bottom = 4.dp),
                style = MaterialTheme.typography.body1
            )
            Text(
                text = buildString {
                    // Joins the formatted member count and location with a bullet (U+2022) between
                    // them, so both facts sit on one secondary-colored line.
                    append(
                        "${stringResource(StringResources.teamMembersCount, team.memberCount.toString())} \u2022 " +
                                stringResource(StringResources.teamLocation, team.location.name)
                    )
                },
                style = MaterialTheme.typography.body1.copy(color = AppColors.secondaryText())
            )
        }
    }
}
