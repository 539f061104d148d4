/*
 * Shows a browsable, paged list of teams and switches to a second paged list for searching while
 * search mode is on. Typing forwards each query to onUpdateSearch, and the caller is expected to
 * feed matching teams back through searchTeamsResults. The refresh load state of whichever list is
 * shown is reported through onLoading, except during a pull-to-refresh, which shows its own
 * spinner. The sort sheet lists four sortings, each with a name and a description resource. Both
 * lists draw their rows with TeamItemView, which builds the avatar URL from the config.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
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
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import com.rendaro.wingsforlifeworldrun.view.theme.CorporateInk
import com.rendaro.wingsforlifeworldrun.view.theme.CorporateMist
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Owns the search text, search mode, focus and recent-search history, and leaves fetching, sorting
 * and navigation to the caller's lambdas.
 */
@Composable
fun ExploreTeamsScreen(
    config: GlobalConfig?,
    preferredCurrency: CurrencyType,
    initialRecentSearches: List<String>,
    exploreTeamsResults: LazyPagingItems<Team>,
    searchTeamsResults: LazyPagingItems<Team>,
    sortingTitleRes: Int,
    onUpdateSearch: (String) -> Unit,
    onSaveRecentSearches: (List<String>) -> Unit,
    onTeamClicked: (Team) -> Unit,
    onSortClicked: () -> Unit,
    onLoading: (Boolean) -> Unit,
    onSearchModeChanged: (Boolean) -> Unit,
    onCreateTeamClicked: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Saveable state survives configuration changes and process recreation; the plain remember
    // values below start over when that happens.
    var searchModeOn by rememberSaveable { mutableStateOf(value = false) }
    var searchQuery by rememberSaveable { mutableStateOf(value = "") }
    // Seeded from initialRecentSearches only on first composition; later values of that parameter
    // are not picked up, and from then on only submitted searches change the list.
    var recentSearches by remember { mutableStateOf(value = initialRecentSearches) }
    var searchFieldFocused by rememberSaveable { mutableStateOf(value = false) }
    // Becomes LocallyLoading only through pull-to-refresh and is set back to None only by the
    // loading effect below.
    var loadingState by remember { mutableStateOf(value = LoadingState.None) }

    // The caller is told search mode is on from the moment the field gains focus. This lasts until
    // the close icon turns searchModeOn off and focus is gone, because losing focus alone leaves
    // searchModeOn true.
    LaunchedEffect(searchModeOn, searchFieldFocused) {
        onSearchModeChanged(searchModeOn || searchFieldFocused)
    }

    // Only the refresh state counts, so appending further pages while scrolling does not turn the
    // loading indicator on.
    val exploreLoading = exploreTeamsResults.loadState.refresh == LoadState.Loading
    val searchLoading = searchTeamsResults.loadState.refresh == LoadState.Loading

    // Keyed only on the two loading flags, so toggling search mode does not rerun it. Example: a
    // pull in explore mode sets LocallyLoading, exploreLoading turns true and onLoading is
    // skipped. When it turns false, onLoading(false) is sent and the state goes back to None.
    LaunchedEffect(exploreLoading, searchLoading) {
        // only the list that is currently shown drives the loading indicator
        val loading = if (searchModeOn) searchLoading else exploreLoading
        // While a pull-to-refresh is running, the caller's loading indicator is not turned on, so the
        // local refresh spinner is the only one shown.
        if (!loading || loadingState != LoadingState.LocallyLoading) {
            onLoading(loading)
        }
        if (!loading) {
            loadingState = LoadingState.None
        }
    }

    // The spinner shows for as long as loadingState stays LocallyLoading, that is, until the shown
    // list's refresh finishes and the effect above resets it.
    PullToRefreshBox(
        refreshing = loadingState == LoadingState.LocallyLoading,
        enabled = !searchFieldFocused,
        onRefresh = {
            loadingState = LoadingState.LocallyLoading
            if (searchModeOn) {
                // Only the list that is currently visible is reloaded; the hidden list keeps its
                // pages.
                searchTeamsResults.refresh()
            } else {
                exploreTeamsResults.refresh()
            }
        },
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                // Every keystroke updates the caller's query right away. The IME search action
                // only records history and dismisses the keyboard.
                OutlinedTextField(
                    value = searchQuery,
                    onValueChange = { query ->
                        searchQuery = query
                        onUpdateSearch(query)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            searchFieldFocused = focusState.isFocused
                            // Gaining focus turns search mode on, but losing focus does not turn
                            // it off, so the results stay visible after the keyboard closes.
                            if (focusState.isFocused) {
                                searchModeOn = true
                            }
                        },
                    singleLine = true,
                    trailingIcon = {
                        if (searchModeOn) {
                            // Resets the local query, search mode and the caller's query together.
                            // Clearing focus then fires onFocusChanged with false, which lets the
                            // effect report search mode as off.
                            IconButton(onClick = {
                                searchQuery = ""
                                searchModeOn = false
                                onUpdateSearch("")
                                focusManager.clearFocus()
                            }) {
                                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {
                        if (searchQuery.isNotBlank()) {
                            // most recent search first, without duplicates
                            recentSearches = listOf(searchQuery) + recentSearches.filter { it != searchQuery }
                            // Example: with history ["a", "b"], submitting "b" gives ["b", "a"]. A
                            // blank query is not stored, but text with trailing spaces is stored
                            // as typed.
                            onSaveRecentSearches(recentSearches)
                        }
                        focusManager.clearFocus()
                    })
                )
                if (searchModeOn) {
                    // Only an empty query shows the history. A query of spaces is not empty, so it
                    // shows the results list instead.
                    if (searchQuery.isEmpty()) {
                        LazyColumn {
                            items(recentSearches) { recentSearch ->
                                Text(
                                    text = recentSearch,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            searchQuery = recentSearch
                                            onUpdateSearch(recentSearch)
                                            // Refocusing the field after picking an entry keeps
                                            // search mode on and keeps the keyboard open for
                                            // editing.
                                            scope.launch { focusRequester.requestFocus() }
                                        }
                                        .padding(horizontal = 24.dp, vertical = 12.dp)
                                )
                            }
                        }
                    } else {
                        LazyColumn {
                            // Items are indexed by count; reading an index lets the paging library
                            // load pages near the end. Slots that are still null placeholders draw
                            // nothing.
                            items(count = searchTeamsResults.itemCount) { index ->
                                searchTeamsResults[index]?.let { team ->
                                    TeamItemView(
                                        team = team,
                                        config = config,
                                        preferredCurrency = preferredCurrency,
                                        onTeamClicked = onTeamClicked
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // The title comes from the caller's resource id. Tapping it only calls
                    // onSortClicked, and showing any sort choice is left to the caller.
                    Text(
                        text = stringResource(sortingTitleRes),
                        modifier = Modifier
                            .clickable(onClick = onSortClicked)
                            .padding(16.dp),
                        color = CorporateInk
                    )
                    LazyColumn {
                        items(count = exploreTeamsResults.itemCount) { index ->
                            exploreTeamsResults[index]?.let { team ->
                                TeamCardContent(
                                    config = config,
                                    team = team,
                                    onTeamClicked = onTeamClicked,
                                    preferredCurrency = preferredCurrency
                                )
                            }
                        }
                        // Added after every loaded team, so the create button appears only at the
                        // very end of the list.
                        item {
                            IconButton(onClick = onCreateTeamClicked) {
                                Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * Taps on the row and on the radio button both report the chosen sorting. The checked state comes
 * only from teamSorting, so the selection changes only when the caller passes a new value.
 */
@Composable
fun SortModalBottomSheet(
    teamSorting: TeamSorting,
    onSortingChanged: (TeamSorting) -> Unit
) {
    Column {
        // Fixes the order in which the four sortings appear, and builds the list once per
        // composition of the sheet.
        val sortModes = remember { listOf(TeamSorting.Raised, TeamSorting.Largest, TeamSorting.Newest, TeamSorting.Alphabetically) }
        LazyColumn {
            items(sortModes) { sortMode ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSortingChanged(sortMode) }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selection is matched by the sort value, so modes sharing a value would all show
                    // as selected.
                    RadioButton(
                        selected = sortMode.value == teamSorting.value,
                        onClick = { onSortingChanged(sortMode) })
                    Column {
                        // Name and description come from the two when-mappings at the end of this
                        // file.
                        Text(text = stringResource(sortMode.sortStringRes()))
                        Text(
                            color = CorporateInk,
                            text = stringResource(sortMode.sortDescriptionRes())
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps a team row in a flat, rounded card and puts a fixed gap after it, for use in the explore
 * list.
 */
@Composable
fun TeamCardContent(
    config: GlobalConfig?,
    team: Team,
    onTeamClicked: (Team) -> Unit,
    preferredCurrency: CurrencyType
) {
    Card(
        modifier = Modifier.clickable { onTeamClicked(team) },
        shape = RoundedCornerShape(6.dp),
        backgroundColor = CorporateMist,
        elevation = 0.dp
    ) {
        TeamItemView(
            team = team,
            config = config,
            preferredCurrency = preferredCurrency,
            // The row's own click handler takes the card's taps, so it opens the team too.
            onTeamClicked = onTeamClicked
        )
    }
    // Emitted in the same lazy item as the card, so each card carries its own 16 dp gap below it,
    // including the last one before the create button.
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Shared by the search list, which shows bare rows, and the explore list, which shows cards. Size,
 * text style and currency can be tuned per caller.
 */
@Composable
fun TeamItemView(
    team: Team? = null,
    config: GlobalConfig? = null,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    imageSize: Dp = 52.dp,
    preferredCurrency: CurrencyType? = null,
    onTeamClicked: (Team) -> Unit
) {
    // Although it defaults to null, a team is required. Without one this throws
    // IllegalStateException before anything is drawn.
    checkNotNull(team)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            // clickable without ripple indication
            .composed {
                // composed lets remember run inside the modifier, so each row keeps its own
                // interaction source across recompositions.
                clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) { onTeamClicked(team) }
            }
            .padding(start = 24.dp, top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Converts the dp size to pixels at the current density. Example: 52 dp at density 2.0 is
        // 104 px, and toInt drops any fraction. The same value is used for both width and height.
        val imageSizePx = with(LocalDensity.current) { imageSize.toPx() }
        // With no config there is no URL, so no image is drawn and the text starts at the row's
        // own padding. A missing avatar path is passed as an empty string.
        val imageUrl = config?.buildFitUrl(
            imageSizePx.toInt(),
            imageSizePx.toInt(),
            team.avatar.path ?: ""
        )
        if (imageUrl != null) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(imageSize)
                    .clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop
            )
        }
        Column(modifier = Modifier.padding(start = 12.dp)) {
            // Uppercasing uses the device's default locale, so letter case follows that locale's
            // rules.
            Text(
                text = team.name.uppercase(Locale.getDefault()),
                modifier = Modifier.padding(bottom = 4.dp),
                style = textStyle
            )
            // The member count adds active and inactive members. Example: 3 active and 2 inactive
            // gives "5", which is joined by a bullet to the raised amount formatted for the
            // preferred currency.
            val details = buildString {
                append(
                    stringResource(
                        R.string.contents__1_s_members,
                        (team.memberCountActive + team.memberCountInactive).toString()
                    )
                )
                append(" • ")
                append(
                    stringResource(
                        R.string.contents__1_s_raised,
                        team.donationInformation.formatRaised(preferredCurrency)
                    )
                )
            }
            Text(
                text = details,
                style = MaterialTheme.typography.body1.copy(color = CorporateInk)
            )
        }
    }
}

/** The name of each team sorting in the sort sheet. */
internal fun TeamSorting.sortStringRes(): Int = when (this) {
    // Used as an expression, this when must cover every TeamSorting case, so adding a sorting
    // fails to compile until it gets a name here.
    TeamSorting.Raised -> R.string.explore_teams__sort_raised
    TeamSorting.Largest -> R.string.explore_teams__sort_largest
    TeamSorting.Newest -> R.string.explore_teams__sort_newest
    TeamSorting.Alphabetically -> R.string.explore_teams__sort_alphabetically
}

/** What each team sorting puts first. */
private fun TeamSorting.sortDescriptionRes(): Int = when (this) {
    // Private, so only the sort sheet in this file uses the descriptions. Like the names above,
    // each new sorting also needs an entry here before the code compiles.
    TeamSorting.Raised -> R.string.explore_teams__sort_raised_description
    TeamSorting.Largest -> R.string.explore_teams__sort_largest_description
    TeamSorting.Newest -> R.string.explore_teams__sort_newest_description
    TeamSorting.Alphabetically -> R.string.explore_teams__sort_alphabetically_description
}
