/*
 * Draws a search screen with a query field, a row of filter tabs and, below them, either the
 * recent-search list or the paged results for the chosen filter. SearchScreen keeps the query, the
 * focus flag, the tab index and the recent list as its own state. The filter follows the tab
 * index, and every search goes out through onUpdateSearch. The caller feeds back the totals in
 * SearchResult and the paged lists that the rows draw. The field's focus picks the view: focused
 * shows recent searches, unfocused shows tabs and results. Each row turns its dp image size into
 * pixels, asks GlobalConfig for a sized image URL, and reports clicks by id.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

import coil.compose.AsyncImage

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.amountIn
import com.rendaro.wingsforlifeworldrun.model.donation.formatAmount
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.search.TeamItem
import com.rendaro.wingsforlifeworldrun.model.search.UserItem
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.SearchTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatShortDate
import com.rendaro.wingsforlifeworldrun.view.ui.common.getFlag
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchResult
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchType

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Full-width header line for a result list; count is a string resource id, not a number, and total
 * is passed as its single format argument.
 */
@Composable
fun ListResultCountHeader(
    count: Int = R.string.your_team_clicked_search__results_1_s,
    total: Int = 0
) {
    // stringResource formats total into the chosen string, so the resource must take one argument;
    // with the defaults a total of 0 is written into the default string.
    Text(
        text = stringResource(count, total),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = ThemeColors.headerBackground)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        style = MaterialTheme.typography.button.copy(
            color = ThemeColors.accent,
            fontWeight = FontWeight.SemiBold
        )
    )
}

/**
 * Empty-state block with a title, a description and an optional text action, shown and hidden with
 * the same expand and fade animation as the other panels.
 */
@Composable
fun NoResultsContent(
    visible: Boolean,
    noResultsTitle: String,
    noResultsDescription: String,
    actionLabel: String? = null,
    onActionClick: (() -> Unit)? = null
) {

    // The block grows down from its top edge and shrinks back toward it, so the space below slides
    // instead of jumping.
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
        exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
    ) {
        Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 48.dp)) {
            Text(
                text = noResultsTitle,
                style = MaterialTheme.typography.button.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            Text(
                text = noResultsDescription,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.body1
            )

            // The large spacer is added even when no action button follows, so the block's height
            // doesn't depend on the action being present.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacer_lg)))

            // The action is drawn only when both the label and the callback are given; either one
            // alone shows nothing.
            if (actionLabel != null && onActionClick != null) {
                TextButton(
                    onClick = onActionClick
                ) {
                    Text(
                        text = actionLabel,
                        style = MaterialTheme.typography.button.copy(
                            color = ThemeColors.accent,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}

/**
 * Shows the user's past queries, or an empty-state text when there are none; visible lets the
 * caller hide both cases at once.
 */
@Composable
fun RecentSearchContent(
    recentSearches: List<String>,
    visible: Boolean,
    noRecentTitle: String,
    noRecentDescription: String,
    onRecentSearchClicked: (String) -> Unit,
    onClearRecentClicked: () -> Unit
) {
    // The two cases test isEmpty and isNotEmpty of the same list, so at most one is visible; when
    // visible is false neither is, and the Box stacks them so the switch animates in place.
    Box {
        // Case 1: Recent Search is empty
        AnimatedVisibility(
            visible = visible && recentSearches.isEmpty(),
            enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
        ) {
            Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 48.dp)) {
                Text(
                    text = noRecentTitle,
                    style = MaterialTheme.typography.button.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = noRecentDescription,
                    modifier = Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.body1
                )
            }
        }

        // Case 2: Recent Search is NOT empty
        AnimatedVisibility(
            visible = visible && recentSearches.isNotEmpty(),
            enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
        ) {
            // First row is the clear button, then one row per past query in list order, which
            // SearchScreen keeps newest first.
            LazyColumn {
                item {
                    // The clear action only reports the click; the caller empties and saves the
                    // list.
                    IconButton(onClick = onClearRecentClicked) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                            tint = ThemeColors.accent
                        )
                    }
                }

                // Rows are built by index with no key, so a row's identity is its position;
                // SearchScreen keeps the list free of duplicates, so each text appears once.
                items(recentSearches.size) { index ->
                    val item = recentSearches[index]

                    // clickable comes before both paddings, so the whole padded row, not only the
                    // text, takes the tap.
                    Text(
                        text = item,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The tapped text is handed back as is; the caller runs the search
                                // with it.
                                onRecentSearchClicked(item)
                            }
                            .padding(vertical = 12.dp)
                            .padding(horizontal = 24.dp),
                        style = MaterialTheme.typography.body1.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}

/**
 * Screen entry point; the paged lists and the totals in searchResult come from the caller, which
 * refreshes them when onUpdateSearch fires. Recent searches start from initialRecentSearches and
 * are handed back through onSaveRecentSearches.
 */
@Composable
fun SearchScreen(
    searchResult: SearchResult?,
    initialRecentSearches: List<String>,
    runEventResults: LazyPagingItems<RunEventItem>,
    meetupResults: LazyPagingItems<MeetupItem>,
    teamResults: LazyPagingItems<TeamItem>,
    userResults: LazyPagingItems<UserItem>,
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    isImperial: Boolean,
    preferredCurrency: CurrencyType,
    onUpdateSearch: (searchQuery: String, searchFilter: SearchType) -> Unit,
    onSaveRecentSearches: (recentSearches: List<String>) -> Unit,
    onRunEventClicked: (runEventId: String) -> Unit,
    onMeetupClicked: (meetupId: String) -> Unit,
    onTeamClicked: (teamId: String) -> Unit,
    onUserClicked: (userId: String) -> Unit,
    onSearchMapClicked: (latitude: Double, longitude: Double) -> Unit,
    dismissCallback: () -> Unit
) {
    // Scope tied to this composable, so searches launched from click handlers end when the screen
    // leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    val focusManager: FocusManager = LocalFocusManager.current
    // Remembered so the same requester stays attached to the field across recompositions; the
    // start-up effect uses it to focus the field.
    val focusRequester = remember { FocusRequester() }

    // Query, focus flag and tab index use rememberSaveable and survive activity recreation; the
    // recent list below uses plain remember and is rebuilt from initialRecentSearches.
    var searchQuery by rememberSaveable { mutableStateOf("") }
    // initialRecentSearches is read only on first composition; later changes to that parameter are
    // not picked up here.
    var recentSearches by remember { mutableStateOf(initialRecentSearches) }
    var searchFieldFocused by rememberSaveable { mutableStateOf(false) }
    // Index into SearchType.entries, so tab order and filter order are the same list; 0 is the
    // first entry.
    var selectedTabIndex by rememberSaveable { mutableStateOf(0) }

    // Active search filter derived from the selected tab
    val searchFilter by derivedStateOf { SearchType.entries[selectedTabIndex] }

    // Runs once on first composition, with an empty query, and again each time the tab changes;
    // the current query is then sent with the new filter.
    LaunchedEffect(searchFilter) {
        onUpdateSearch(searchQuery, searchFilter)
    }

    // Keyed on Unit so it runs once; a query restored after recreation is not empty, so the
    // keyboard isn't forced open again.
    LaunchedEffect(Unit) {
        if (searchQuery.isEmpty()) {
            focusRequester.requestFocus()
        }
    }

    // Field first, then the tab row, then the stacked recent and result panels, all in one
    // full-width column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ThemeColors.background
            )
    ) {
        // Query edits only update local state; no search is sent until the user submits or picks a
        // recent entry.
        SearchTextField(
            paddingValues = PaddingValues(
                start = 16.dp,
                end = 8.dp
            ),
            requester = focusRequester,
            query = searchQuery,
            onQueryChange = { newValue ->
                searchQuery = newValue
            },
            showClear = false,
            onSearchExecuted = {
                focusManager.clearFocus()
                if (searchQuery.isNotBlank()) {
                    // Moves the query to the front and drops any older copy, e.g. recent ["b","a"]
                    // with query "a" gives ["a","b"]; the list has no size limit.
                    recentSearches = listOf(searchQuery) + recentSearches.filterNot { it == searchQuery }
                    // Saved at once so the stored list matches what is shown; blank queries are
                    // neither stored nor saved, but the search below still runs.
                    onSaveRecentSearches(recentSearches)
                }
                coroutineScope.launch {
                    // Clearing focus above has already switched the view to results, so the new
                    // search fills that view.
                    onUpdateSearch(searchQuery, searchFilter)
                }
            },
            onSearchCanceled = {
                onSaveRecentSearches(recentSearches)
                dismissCallback()
            },
            onFocusChanged = {
                searchFieldFocused = it
            }
        )

        // Tabs show only for a non-blank query while the field is unfocused, so they never appear
        // over the recent list.
        AnimatedVisibility(
            visible = searchQuery.isNotBlank() && !searchFieldFocused,
            enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
        ) {
            // An empty divider lambda removes the line under the tabs; the transparent background
            // lets the screen colour show through.
            TabRow(
                modifier = Modifier.padding(vertical = 3.dp),
                selectedTabIndex = selectedTabIndex,
                backgroundColor = Color.Transparent,
                contentColor = ThemeColors.accent,
                divider = {}
            ) {

                // One tab per SearchType entry, including All; a tap only changes the index, and
                // the LaunchedEffect keyed on searchFilter sends the search.
                SearchType.entries.forEachIndexed { index, type ->
                    val selected = selectedTabIndex == index
                    // The selected tab is told apart by bold text, and every tab keeps the accent
                    // colour.
                    Tab(
                        selected = selected,
                        onClick = { selectedTabIndex = index },
                        text = {
                            Text(
                                text = stringResource(type.label),
                                style = MaterialTheme.typography.button.copy(
                                    color = ThemeColors.accent,
                                    fontWeight = if (selected) FontWeight.Bold
                                    else FontWeight.Normal
                                )
                            )
                        }
                    )
                }
            }
        }

        // Both panels share one Box; focus decides which one shows, since recent needs focus and
        // results need no focus.
        Box {
            // Case 1: Recent searches, shown while the search field is focused
            RecentSearchContent(
                recentSearches = recentSearches,
                visible = searchFieldFocused,
                noRecentTitle = stringResource(id = R.string.global_no_recent_searches_title),
                noRecentDescription = stringResource(id = R.string.global_no_recent_searches_description),
                onRecentSearchClicked = { query ->
                    searchQuery = query
                    focusManager.clearFocus()
                    coroutineScope.launch {
                        // The tapped query is passed directly rather than read from searchQuery.
                        // The recent list keeps its order, unlike a submitted search.
                        onUpdateSearch(query, searchFilter)
                    }
                },
                onClearRecentClicked = {
                    recentSearches = emptyList()
                    onSaveRecentSearches(recentSearches)
                }
            )

            // Case 2: Search results
            androidx.compose.animation.AnimatedVisibility(
                visible = !(searchFieldFocused) && searchResult != null,
                enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
            ) {
                // Results panel: also needs a non-null searchResult, so nothing shows before the
                // first response; during the exit animation a null result makes the headers show
                // 0.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Only the list of the selected filter is composed; when All is selected none
                    // of the branches adds rows, leaving only the trailing spacer item.
                    when (searchFilter) {
                        // Events: header with runEventCount, then one row per loaded event.
                        SearchType.Events -> {
                            item {
                                ListResultCountHeader(
                                    count = R.string.search__results_1_s,
                                    total = searchResult?.runEventCount ?: 0
                                )
                            }
                            // Item keys come from the event id, so rows keep their state when
                            // pages load; reading runEventResults[index] also tells paging which
                            // position is shown, so more pages can load. Null placeholders draw
                            // nothing.
                            items(
                                count = runEventResults.itemCount,
                                key = runEventResults.itemKey { it.id }
                            ) { index ->
                                runEventResults[index]?.let { runEvent ->
                                    RunEventItemContent(
                                        runEvent = runEvent,
                                        config = config,
                                        isImperial = isImperial,
                                        onRunEventClicked = onRunEventClicked,
                                        onSearchMapClicked = onSearchMapClicked,
                                        isSearchScreen = true
                                    )
                                }
                            }
                        }

                        // Meetups follow the same pattern, with meetupCount in the header and
                        // meetup ids as keys.
                        SearchType.CommunityEvents -> {
                            item {
                                ListResultCountHeader(
                                    count = R.string.search__results_1_s,
                                    total = searchResult?.meetupCount ?: 0
                                )
                            }
                            items(
                                count = meetupResults.itemCount,
                                key = meetupResults.itemKey { it.id }
                            ) { index ->
                                meetupResults[index]?.let { meetup ->
                                    MeetupItemContent(
                                        meetup = meetup,
                                        config = config,
                                        isImperial = isImperial,
                                        onMeetupClicked = onMeetupClicked
                                    )
                                }
                            }
                        }

                        // Teams use teamCount and team ids; the rows also get the preferred
                        // currency for the raised amount.
                        SearchType.Teams -> {
                            item {
                                ListResultCountHeader(
                                    count = R.string.search__results_1_s,
                                    total = searchResult?.teamCount ?: 0
                                )
                            }
                            items(
                                count = teamResults.itemCount,
                                key = teamResults.itemKey { it.id }
                            ) { index ->
                                teamResults[index]?.let { team ->
                                    TeamItemContent(
                                        team = team,
                                        config = config,
                                        currencyType = preferredCurrency,
                                        onTeamClicked = onTeamClicked
                                    )
                                }
                            }
                        }

                        // The tabs are the four types; All is the summary, no tab.
                        SearchType.All -> Unit
                        // Users use userCount and user ids; the rows also get the flag list for
                        // the nationality label.
                        SearchType.Users -> {
                            item {
                                ListResultCountHeader(
                                    count = R.string.search__results_1_s,
                                    total = searchResult?.userCount ?: 0
                                )
                            }
                            items(
                                count = userResults.itemCount,
                                key = userResults.itemKey { it.id }
                            ) { index ->
                                userResults[index]?.let { user ->
                                    UserItemContent(
                                        config = config,
                                        blockedCountryFlags = blockedCountryFlags,
                                        userItem = user,
                                        onUserClicked = onUserClicked
                                    )
                                }
                            }
                        }
                    }

                    // Last item under every filter: a medium gap plus the navigation bar's inset,
                    // so the last result can scroll clear of the system bar.
                    item {
                        Spacer(
                            modifier = Modifier.height(
                                dimensionResource(id = R.dimen.spacer_md)
                            )
                        )
                        Spacer(
                            modifier = Modifier.navigationBarsPadding()
                        )
                    }
                }
            }

        }
    }
}

/**
 * One meetup row: a 76 dp image, the upper-cased name and the first upcoming date; a tap anywhere
 * on the row reports the meetup id.
 */
@Composable
private fun MeetupItemContent(
    meetup: MeetupItem,
    config: GlobalConfig?,
    isImperial: Boolean,
    onMeetupClicked: (meetupId: String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onMeetupClicked(meetup.id) }
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Density turns the dp size into pixels, e.g. 76 dp at density 2.0 gives 152 px, so the
        // image is requested at the size it is drawn.
        val density = LocalDensity.current
        // Without a config no URL is built, and the image box shows only its placeholder colour.
        val bannerUrl = if (config != null) {
            val widthPx = with(density) { 76.dp.toPx().toInt() }
            val heightPx = with(density) { 76.dp.toPx().toInt() }
            // A null path is passed as an empty string, and a blank URL result becomes null, so
            // AsyncImage gets no request for it.
            config.buildFitUrl(widthPx, heightPx, meetup.headerImage.path ?: "")
                ?.takeUnless { it.isBlank() }
        } else {
            null
        }

        // clip comes before size and background, so the placeholder colour also gets the rounded
        // corners; FillBounds stretches the image to the square.
        AsyncImage(
            model = bannerUrl,
            contentDescription = null,
            modifier = Modifier
                .clip(shape = RoundedCornerShape(4.dp))
                .size(76.dp)
                .background(color = ThemeColors.placeholder),
            error = ColorPainter(ThemeColors.placeholder),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp)
        ) {
            // Upper-casing uses the device locale, so case rules follow the user's language; long
            // names end in an ellipsis on one line.
            Text(
                text = meetup.name.uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.subtitle2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // Only the first upcoming date is shown; a null or empty list gives no date.
            val eventStart = meetup.upcomingDates?.firstOrNull()?.date
            val dateText = if (eventStart != null) {
                eventStart.formatShortDate(LocalContext.current)
            } else {
                null
            }
            // With no date the text is empty but keeps its top padding, so rows stay aligned.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = dateText ?: "",
                style = MaterialTheme.typography.body1
            )
        }
    }
}


/**
 * One team row: a 52 dp image, the upper-cased name and a line joining the member count and the
 * amount raised; a tap reports the team id.
 */
@Composable
private fun TeamItemContent(
    team: TeamItem,
    config: GlobalConfig?,
    currencyType: CurrencyType?,
    onTeamClicked: (teamId: String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onTeamClicked(team.id) }
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val density = LocalDensity.current
        val bannerUrl = if (config != null) {
            val widthPx = with(density) { 52.dp.toPx().toInt() }
            val heightPx = with(density) { 52.dp.toPx().toInt() }
            config.buildFitUrl(widthPx, heightPx, team.header.path ?: "")
                ?.takeUnless { it.isBlank() }
        } else {
            null
        }

        AsyncImage(
            model = bannerUrl,
            contentDescription = null,
            modifier = Modifier
                .clip(shape = RoundedCornerShape(4.dp))
                .size(52.dp)
                .background(color = ThemeColors.placeholder),
            error = ColorPainter(ThemeColors.placeholder),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp)
        ) {
            Text(
                text = team.name.uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.subtitle2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // Members counted are active plus inactive, e.g. 8 active and 2 inactive gives "10" in
            // the members string.
            val membersText = stringResource(
                R.string.contents__1_s_members,
                (team.memberCountActive + team.memberCountInactive).toString()
            )
            // Raised amount of the team's donation information, converted below into the currency
            // that is displayed.
            val currencyData = team.donationInformation.raised
            // With no preferred currency the amount is asked for in the team's own currency.
            val raisedAmount = currencyData.amountIn(currencyType ?: currencyData.currency)
            // Falls back to the team's currency, then to the default currency
            val displayCurrency = currencyType ?: currencyData.currency ?: CurrencyType.fromLocale()
            // The amount is formatted with displayCurrency, the same currency chain used for the
            // conversion above, before it goes into the raised string.
            val raisedText = stringResource(
                R.string.contents__1_s_raised,
                raisedAmount.formatAmount(displayCurrency)
            )

            // Both texts are joined with a middle dot in a smaller font and secondary colour.
            Text(
                text = "$membersText · $raisedText",
                style = MaterialTheme.typography.body1.copy(
                    color = ThemeColors.secondaryText,
                    fontSize = 14.sp
                )
            )
        }

    }
}

/**
 * One user row: a round 42 dp avatar, the upper-cased full name and, when a nationality is set, a
 * flag with the country code; a tap reports the user id.
 */
@Composable
fun UserItemContent(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    userItem: UserItem,
    onUserClicked: (userId: String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onUserClicked(userItem.id) }
            .wrapContentHeight()
            .padding(
                horizontal = 24.dp,
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val density = LocalDensity.current
        // Same URL building as the other rows, at 42 dp; with no config or a blank URL the avatar
        // has no image.
        val bannerUrl = if (config != null) {
            val widthPx = with(density) { 42.dp.toPx().toInt() }
            val heightPx = with(density) { 42.dp.toPx().toInt() }
            config.buildFitUrl(widthPx, heightPx, userItem.avatar.path ?: "")
                ?.takeUnless { it.isBlank() }
        } else {
            null
        }

        // Unlike the other rows this image has no placeholder background or error painter, and Fit
        // keeps its aspect ratio inside the circle.
        AsyncImage(
            model = bannerUrl,
            contentDescription = null,
            modifier = Modifier
                .clip(shape = CircleShape)
                .size(42.dp),
            contentScale = ContentScale.Fit
        )

        // weight(1f) gives the name the free width, pushing the flag to the right edge.
        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            text = ("${userItem.firstname ?: ""} ${userItem.lastname ?: ""}".trim()
                .takeUnless { it.isBlank() }
                ?: stringResource(R.string.account_settings_name__placeholder_for_null_name))
                .uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.subtitle2
        )

        // The code is read once into a local val so that the null check below smart-casts it.
        val countryCode = userItem.nationalityIso2
        // With no nationality the flag text is left out entirely, not drawn empty.
        if (countryCode != null) {
            // getFlag gets the code and the blocked list; when it returns null the text is empty,
            // otherwise the flag is followed by a space and the code.
            Text(
                text = getFlag(countryCode, blockedCountryFlags)?.let { flag ->
                    "$flag $countryCode"
                } ?: "",
                style = MaterialTheme.typography.subtitle2.copy(
                    fontSize = 14.sp
                )
            )
        }
    }
}

/**
 * Section header with an upper-cased title on the left and a "see all" text button on the right;
 * the tap is passed to onSeeAllClicked.
 */
@Composable
private fun TitleCountContent(
    title: String,
    onSeeAllClicked: () -> Unit
) {
    // SpaceBetween pushes the title and the button to opposite ends; the bottom padding is zero,
    // so the content below starts right under the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 0.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title.uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.h3
        )

        // The zero-width transparent border and transparent background leave only the text
        // visible; the 25 dp corners shape the ripple.
        Button(
            onClick = onSeeAllClicked,
            shape = RoundedCornerShape(
                size = 25.dp,
            ),
            border = BorderStroke(
                width = 0.dp,
                color = Color.Transparent
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            ),
            contentPadding = PaddingValues(
                horizontal = 10.dp,
                vertical = 0.dp
            ),
        ) {
            // The label is upper-cased with the device locale after resource lookup, matching the
            // title.
            Text(
                text = stringResource(R.string.contents__see_all).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.button.copy(
                    color = ThemeColors.accent,
                    fontWeight = FontWeight.Bold,
                )
            )
        }
    }
}

/** The tab label of each search type. */
private val SearchType.label: Int
    get() = when (this) {
        // Each entry maps to one string resource id that the tab row passes to stringResource; All
        // gets its own label, so it shows as a tab too.
        SearchType.All -> R.string.your_team_search_members__sort
        SearchType.Events -> R.string.race_day_events_tag
        SearchType.CommunityEvents -> R.string.training_meetups_tag
        SearchType.Teams -> R.string.teams
        SearchType.Users -> R.string.Users
    }

/**
 * One run event of the results: its header image, name and local start date. A click on the row
 * opens the event; a click on the image shows its place on the map.
 */
@Composable
private fun RunEventItemContent(
    runEvent: RunEventItem,
    config: GlobalConfig?,
    isImperial: Boolean,
    onRunEventClicked: (runEventId: String) -> Unit,
    onSearchMapClicked: (latitude: Double, longitude: Double) -> Unit,
    isSearchScreen: Boolean
) {
    // The row's click opens the event; the image's own clickable below handles taps on the image
    // instead.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onRunEventClicked(runEvent.id) }
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One pixel size serves as both width and height, since the image is square.
        val sizePx = with(LocalDensity.current) { 76.dp.toPx().toInt() }
        // No config, a null path or a blank URL all end in a null model, so only the placeholder
        // colour shows.
        AsyncImage(
            model = config?.buildFitUrl(sizePx, sizePx, runEvent.headerImage.path ?: "")?.takeUnless { it.isBlank() },
            contentDescription = null,
            modifier = Modifier
                .clip(shape = RoundedCornerShape(4.dp))
                .size(76.dp)
                .background(color = ThemeColors.placeholder)
                .clickable {
                    // Both coordinates come through optional fields; either missing location or
                    // missing coordinates gives null.
                    val lat = runEvent.location?.geoCoords?.lat
                    val lng = runEvent.location?.geoCoords?.lng
                    // The map opens only when both values are present; otherwise the image tap
                    // opens the event, as a row tap does.
                    if (lat != null && lng != null) onSearchMapClicked(lat, lng) else onRunEventClicked(runEvent.id)
                },
            error = ColorPainter(ThemeColors.placeholder),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp)
        ) {
            // Same single-line upper-cased title as the meetup row.
            Text(
                text = runEvent.name.uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.subtitle2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The event's local time is shown as a short date; with no time the text is empty but
            // keeps its padding.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = runEvent.localTime?.formatShortDate(LocalContext.current) ?: "",
                style = MaterialTheme.typography.body1
            )
        }
    }
}
