/*
 * Renders the team member list screen: a search field with a close button, a tab per MemberStatus,
 * a count line, and a paged list of member rows, with stored recent searches shown while the field
 * has focus. TeamMembersScreen keeps the query, tab index, focus and recent-search list in
 * remembered state. It turns tab changes and executed, cancelled or recalled searches into calls
 * to onUpdateSearch, which receives the current query and status. Each loaded item is drawn by
 * TeamMemberContent, which stacks a captain-select touch area, a profile touch area and the
 * visible row in one Box. Recent searches are kept most-recent-first without duplicates and handed
 * to onSaveRecentSearches after each change.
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
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import coil.compose.AsyncImage

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.team.TeamMember
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.SearchTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.countryFlagEmoji
import com.rendaro.wingsforlifeworldrun.view.ui.common.noRippleClickable
import com.rendaro.wingsforlifeworldrun.view.ui.common.swipeForOption
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.RecentSearchContent

import java.util.Locale

import kotlinx.coroutines.launch

import team.MemberStatus

/**
 * Draws one member row: avatar, optional captain label, upper-cased name, and at the end either a
 * REMOVE button or the nationality. The outer Box stacks its children in declaration order, so
 * later ones draw above earlier ones: first the captain-select TextButton, then the inner Box
 * holding the half-width profile touch area and the Row.
 */
@Composable
fun TeamMemberContent(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    member: TeamMember,
    captainSelection: Boolean,
    hasMultipleMembers: Boolean = false,
    onDeleteClicked: (() -> Unit)? = null,
    isShowOption: Boolean,
    onSelectCaptain: ((TeamMember?) -> Unit)? = null,
    onUserProfileClicked: ((TeamMember) -> Unit)? = null,
    applyBackground: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // The captain's own row never gets the captain-select action or the swipe modifier, even when
    // options are enabled.
    val showOptionToShow = isShowOption && !captainSelection
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .background(ThemeColors.Ivory),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Touch area at the end of the row for selecting the captain
        TextButton(
            onClick = {
                if (showOptionToShow) {
                    // Only reached when showOptionToShow holds; the button has empty content and
                    // spans 30% of the width, placed at the end by the Box's CenterEnd alignment.
                    onSelectCaptain?.invoke(member)
                }
            },
            modifier = Modifier.fillMaxWidth(0.3f),
            content = {}
        )
        val contentModifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
        // Declared after the TextButton, so this Box lies above it; swipeForOption is attached
        // only when the captain-select option applies.
        Box(
            modifier = if (showOptionToShow) contentModifier.swipeForOption() else contentModifier,
            contentAlignment = Alignment.CenterEnd
        ) {
            onUserProfileClicked?.let {
                // Sized to the parent and then narrowed to its start half, so this touch area
                // covers only the left 50% of the row area and calls the profile callback with
                // this member; without a callback no such area exists.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .wrapContentWidth(Alignment.Start)
                        .fillMaxWidth(0.5f)
                        .noRippleClickable { it(member) }
                )
            }
            val rowModifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
            // The Row is clickable only when onClick is given, and TeamMembersScreen passes none.
            // Highlight marks rows with applyBackground, WhiteAlt all others.
            Row(
                modifier = (onClick?.let { rowModifier.clickable { it() } } ?: rowModifier)
                    .background(if (applyBackground) ThemeColors.Highlight else ThemeColors.WhiteAlt)
                    .padding(horizontal = 24.dp, vertical = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The avatar size is converted to whole pixels for the current density, e.g. 42 dp
                // at density 2.0 gives 84, and that value is requested as both width and height of
                // the image URL.
                val avatarSizePx =
                    with(LocalDensity.current) { 42.dp.toPx().toInt() }
                val avatarUrl = member.avatar.path
                // A missing avatar path is passed as an empty string; when config is null, cdnUrl
                // is null and no avatar is drawn, though the name column keeps its 15 dp start
                // padding.
                val cdnUrl = config?.buildFitUrl(avatarSizePx, avatarSizePx, avatarUrl.orEmpty())
                if (cdnUrl != null) {
                    Box {
                        AsyncImage(
                            model = cdnUrl,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .clip(CircleShape)
                                .then(
                                    if (captainSelection) Modifier.border(
                                        width = 2.dp,
                                        color = ThemeColors.Amber,
                                        shape = CircleShape
                                    ) else Modifier
                                )
                                .size(42.dp)
                        )
                        // The captain badge sits on the bottom-end corner of the avatar, which
                        // also gets the 2 dp amber ring above.
                        if (captainSelection) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_captain_icon),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(15.dp)
                                    .align(Alignment.BottomEnd)
                            )
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .weight(1f, fill = true)
                ) {
                    if (captainSelection) {
                        Text(
                            modifier = Modifier.padding(bottom = 4.dp),
                            text = stringResource(R.string.__team_captain).uppercase(Locale.getDefault()),
                            style = MaterialTheme.typography.subtitle2.copy(color = ThemeColors.Ink),
                        )
                    }
                    // First and last name are joined with a space and trimmed, so a missing part
                    // leaves no stray space; e.g. null and "Doe" gives "Doe", shown as "DOE". If
                    // both are null or blank the placeholder string is shown instead, also
                    // upper-cased with the default locale.
                    Text(
                        text = "${member.firstname.orEmpty()} ${member.lastname.orEmpty()}".trim()
                            .ifBlank {
                                stringResource(R.string.account_settings_name__placeholder_for_null_name)
                            }.uppercase(Locale.getDefault()),
                        style = if (captainSelection) MaterialTheme.typography.subtitle2.copy(
                            fontSize = 14.sp
                        ) else MaterialTheme.typography.subtitle2,
                    )
                }
                // The REMOVE button replaces the nationality; it is shifted 10 dp toward the end
                // and draws with a transparent border and background.
                if (hasMultipleMembers) {
                    OutlinedButton(
                        onClick = { onDeleteClicked?.invoke() },
                        modifier = Modifier.offset(x = 10.dp),
                        shape = RoundedCornerShape(25),
                        border = BorderStroke(0.dp, Color.Transparent),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                        content = { Text("REMOVE") }
                    )
                } else if (!isShowOption) {
                    // Nationality only shows when options are off; with options on and no REMOVE
                    // button, the end of the row stays empty.
                    member.nationality?.let { nationality ->
                        val flag = countryFlagEmoji(nationality.iso2, blockedCountryFlags)
                        // When countryFlagEmoji returns null, only the IOC code is shown, or
                        // nothing if that is null too; otherwise flag and code are separated by a
                        // space.
                        Text(
                            text = flag?.let { "$it ${nationality.ioc}" } ?: nationality.ioc.orEmpty(),
                            style = MaterialTheme.typography.subtitle2.copy(fontSize = 14.sp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * memberResults is only read here, for items, item count and refresh state; every reload goes
 * through onUpdateSearch with the current query and the status of the selected tab.
 */
@Suppress("detekt.CyclomaticComplexMethod")
@Composable
fun TeamMembersScreen(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    captainId: String,
    memberResults: LazyPagingItems<TeamMember>,
    totalMemberCount: Int,
    totalPendingInvitesCount: Int,
    onUpdateSearch: (String, MemberStatus) -> Unit,
    isShowOption: Boolean,
    onRemoveMemberClicked: (String) -> Unit,
    onUserProfileClicked: (TeamMember) -> Unit,
    initialRecentSearches: List<String>,
    onSaveRecentSearches: (List<String>) -> Unit,
    dismissCallback: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val listState = rememberLazyListState()
    var isSearchActive by remember { mutableStateOf(false) }
    // The tab index doubles as an index into MemberStatus.values(); the tabs are built from the
    // same array, so it stays in range.
    val selectedTabIndex = remember { mutableStateOf(0) }
    var searchFocused by remember { mutableStateOf(false) }
    var searchText by remember { mutableStateOf("") }
    val recentSearchesList = remember { mutableStateOf(initialRecentSearches) }
    val memberStatus by derivedStateOf { MemberStatus.values()[selectedTabIndex.value] }
    // Count shown under the tabs. During an active search it is the number of items memberResults
    // currently holds; otherwise the first status shows total minus pending and every other status
    // shows pending. E.g. total 12 with 3 pending gives 9 on the first tab and 3 on the others.
    val memberCount by derivedStateOf {
        when {
            isSearchActive -> memberResults.itemCount
            memberStatus.ordinal == 0 -> totalMemberCount - totalPendingInvitesCount
            else -> totalPendingInvitesCount
        }
    }
    // Reload the results whenever the selected member status changes
    LaunchedEffect(memberStatus) {
        // Runs on first composition as well as on each tab change, and reuses the current
        // searchText, so a typed or executed query carries over to the new tab.
        onUpdateSearch(searchText, memberStatus)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.Cream)
    ) {
        Column {
            Column(
                modifier = Modifier.background(ThemeColors.WhiteAlt),
            ) {
                // The close button shows only when no search is active and the field lacks focus.
                AnimatedVisibility(
                    visible = !isSearchActive && !searchFocused,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(16.dp)
                            .size(32.dp)
                            .clip(CircleShape)
                            .clickable { dismissCallback() }
                            .padding(8.dp),
                        colorFilter = ColorFilter.tint(ThemeColors.Ink)
                    )
                }
                // Typing only updates searchText; results reload on execute, cancel, tab change or
                // recent-search selection. Executing a blank query still reloads, but it clears
                // isSearchActive and is not stored as a recent search.
                SearchTextField(
                    paddingValues = PaddingValues(horizontal = 16.dp),
                    requester = focusRequester,
                    query = searchText,
                    onQueryChange = { query ->
                        searchText = query
                    },
                    showClear = searchText.isNotEmpty(),
                    onSearchCanceled = {
                        searchText = ""
                        isSearchActive = false
                        focusManager.clearFocus()
                        scope.launch {
                            // Cancel reloads the current tab with an empty query after clearing
                            // the text, the search flag and focus.
                            onUpdateSearch("", memberStatus)
                        }
                    },
                    onSearchExecuted = {
                        focusManager.clearFocus()
                        isSearchActive = searchText.isNotBlank()
                        if (searchText.isNotBlank()) {
                            // Moves the query to the front: minus drops its earlier entry, e.g.
                            // ["b","a"] searched with "a" becomes ["a","b"]. The list has no size
                            // cap here.
                            recentSearchesList.value =
                                listOf(searchText) + (recentSearchesList.value - searchText)
                            onSaveRecentSearches(recentSearchesList.value)
                        }
                        onUpdateSearch(searchText, memberStatus)
                    },
                    onFocusChanged = {
                        searchFocused = it
                    }
                )
                AnimatedVisibility(
                    visible = !searchFocused,
                    enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
                ) {
                    // Hidden while the search field has focus; each tab is labelled with its enum
                    // constant's name.
                    TabRow(selectedTabIndex = selectedTabIndex.value) {
                        MemberStatus.values().forEachIndexed { index, status ->
                            Tab(
                                selected = selectedTabIndex.value == index,
                                onClick = { selectedTabIndex.value = index },
                                text = { Text(status.name) }
                            )
                        }
                    }
                }
                // Hidden while the field is focused and while memberResults is doing a refresh
                // load, so no count is shown during a reload.
                androidx.compose.animation.AnimatedVisibility(
                    visible = !searchFocused && memberResults.loadState.refresh != LoadState.Loading,
                    enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
                ) {
                    Text(
                        memberCount.toString(),
                        Modifier.padding(horizontal = 18.dp, vertical = 12.dp),
                        style = MaterialTheme.typography.body1.copy(fontSize = 16.sp)
                    )
                }
            }
            Box {
                // Shown in place of the list while the field has focus. Picking an entry runs that
                // query and clears focus, which hides this view and brings the list back; it does
                // not reorder the stored recents.
                RecentSearchContent(
                    recentSearches = recentSearchesList.value,
                    visible = searchFocused,
                    noRecentTitle = stringResource(R.string.global_no_recent_searches_title),
                    noRecentDescription = stringResource(R.string.team_members_no_recent_searches_description),
                    onRecentSearchClicked = { query ->
                        searchText = query
                        isSearchActive = true
                        focusManager.clearFocus()
                        scope.launch {
                            onUpdateSearch(query, memberStatus)
                        }
                    },
                    onClearRecentClicked = {
                        recentSearchesList.value = emptyList()
                        onSaveRecentSearches(emptyList())
                    }
                )
                androidx.compose.animation.AnimatedVisibility(
                    visible = !searchFocused,
                    enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
                ) {
                    // Shares the Box with RecentSearchContent under the opposite visibility
                    // condition, so one of the two is targeted to show at any time.
                    LazyColumn(
                        state = listState,
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Reading memberResults[index] lets the paging library load further pages
                        // as the list scrolls; null placeholders render nothing. The captain row
                        // gets captain styling, and other rows get REMOVE only when isShowOption
                        // is on. Since each row receives isShowOption false and no
                        // onSelectCaptain, swiping and captain selection never activate here.
                        items(memberResults.itemCount) { index ->
                            memberResults[index]?.let { teamMember: TeamMember ->
                                TeamMemberContent(
                                    config,
                                    blockedCountryFlags,
                                    member = teamMember,
                                    captainSelection = teamMember.id == captainId,
                                    hasMultipleMembers = isShowOption && teamMember.id != captainId,
                                    onDeleteClicked = {
                                        onRemoveMemberClicked(teamMember.id)
                                    },
                                    isShowOption = false,
                                    onSelectCaptain = null,
                                    onUserProfileClicked = { profile ->
                                        // Remember the query that led to the opened profile
                                        if (isSearchActive && searchText.isNotBlank()) {
                                            // Opening a profile from an active, non-blank search
                                            // stores that query at the front of the recents, as an
                                            // executed search does, before forwarding the profile.
                                            recentSearchesList.value =
                                                listOf(searchText) + (recentSearchesList.value - searchText)
                                            onSaveRecentSearches(recentSearchesList.value)
                                        }
                                        onUserProfileClicked(profile)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
