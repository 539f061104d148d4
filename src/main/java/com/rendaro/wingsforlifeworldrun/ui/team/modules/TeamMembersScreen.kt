/*
 * Builds a team members screen: a search field, a three-tab filter row with a sliding indicator, a
 * result count header and a paged list of member rows. TeamMembersScreen owns the query, selected
 * tab, search mode and field focus state. The selected tab maps to a MemberStatus, and each change
 * of that status re-runs onUpdateSearch through a LaunchedEffect, while submitting or clearing the
 * search calls it directly. Each list row comes from TeamMemberContent, which places a remove
 * button under a swipeable row and ends the row with an add button, a notify button or the
 * member's nationality.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material.icons.outlined.Email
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
import androidx.compose.ui.composed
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
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import coil.compose.rememberImagePainter
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.searchTextField
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamMember
import com.rendaro.wingsforlifeworldrun.ui.team.TeamListResultCountHeader
import com.rendaro.wingsforlifeworldrun.ui.team.swipeForOption
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import members.MemberStatus
import com.rendaro.wingsforlifeworldrun.view.theme.accentColor
import com.rendaro.wingsforlifeworldrun.view.theme.captainLabelColor
import com.rendaro.wingsforlifeworldrun.view.theme.highlightBackground
import com.rendaro.wingsforlifeworldrun.view.theme.notifiedTint
import com.rendaro.wingsforlifeworldrun.view.theme.screenBackground
import com.rendaro.wingsforlifeworldrun.view.theme.secondaryTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.surfaceColor
import com.rendaro.wingsforlifeworldrun.view.theme.swipeBackground
import com.rendaro.wingsforlifeworldrun.view.theme.tabRowBackground
import util.flagEmoji

/**
 * Tab indices are shared with TeamMembersScreen, which maps index 1 to REGISTERED, 2 to
 * NON_REGISTERED and any other index to ALL, so reordering the tabs list changes which filter each
 * label triggers.
 */
@Composable
fun MemberFilterTabRow(
    padding: PaddingValues,
    selectedTab: Int,
    onSelect: (Int) -> Unit
) {
    val tabs = listOf(
        stringResource(R.string.your_team_search_members__sort).uppercase(Locale.getDefault()),
        stringResource(R.string.your_team_search_members__registered).uppercase(Locale.getDefault()),
        stringResource(R.string.your_team_search_members__non_registered).uppercase(Locale.getDefault())
    )
    // The TabRow itself is transparent and has no divider; the rounded pill background comes from
    // the modifier and the moving highlight from SliderTabIndicator.
    TabRow(
        selectedTabIndex = selectedTab,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(padding)
            .background(tabRowBackground, RoundedCornerShape(50)),
        backgroundColor = Color.Transparent,
        indicator = { tabPositions -> SliderTabIndicator(tabPositions, selectedTab) },
        divider = {}
    ) {
        tabs.forEachIndexed { index, title ->
            val textColor by animateColorAsState(if (selectedTab == index) surfaceColor else accentColor)
            // The Box fills the whole tab cell so the entire cell is clickable, and zIndex 2 keeps
            // the label drawn above the indicator, which uses zIndex 1.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .composed {
                        // Tab selection without a ripple
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onSelect(index) }
                    }
                    .zIndex(2f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.h5.copy(color = textColor, fontSize = 14.sp)
                )
            }
        }
    }
}

/**
 * Shown by TeamMembersScreen only after a submitted search ends with no items; the query is echoed
 * back inside the message.
 */
@Composable
fun NoTeamMemberResults(searchQuery: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 92.dp, end = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(
                R.string.explore_teams_searching_no_results__no_results_for_1_s,
                searchQuery
            ).uppercase(Locale.getDefault()),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )
        Text(
            text = stringResource(R.string.explore_teams_searching_no_results__try_searching_again),
            modifier = Modifier.padding(top = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5.copy(color = secondaryTextColor, fontWeight = FontWeight.Medium)
        )
    }
}

/**
 * isCaptain says whether this row's member is the team captain, while isUserCaptain says whether
 * the viewer is; removal and notification are offered only when the viewer is captain and the row
 * is someone else.
 */
@Composable
fun TeamMemberContent(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    member: TeamMember,
    isCaptain: Boolean,
    showActionButton: Boolean = false,
    onActionClicked: (() -> Unit)? = null,
    isUserCaptain: Boolean,
    onNotifyClicked: ((String) -> Unit)? = null,
    onRemoveClicked: ((String) -> Unit)? = null,
    isHighlighted: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Keyed on member.id so the notified flag starts over when the row shows a different member;
    // it lives only in this composition and is not reported anywhere except through
    // onNotifyClicked.
    val isNotified = remember(member.id) { mutableStateOf(false) }
    // Content is aligned to the end, so the remove button sits at the right edge; the Row drawn
    // after it covers the button until the row is swiped aside, and the button's click also
    // re-checks the captain rule before invoking onRemoveClicked.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .background(swipeBackground),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Remove button revealed behind the row when it is swiped
        TextButton(
            onClick = {
                if (isUserCaptain && !isCaptain) onRemoveClicked?.invoke(member.id)
            },
            modifier = Modifier.fillMaxWidth(0.3f)
        ) {
            Text(
                color = Color.White,
                text = stringResource(R.string.manage__remove).uppercase(),
            )
        }
        // clickable is added only when onClick is given, so rows without a handler get no click or
        // ripple; swipeForOption is applied only to rows the viewer is allowed to remove.
        var rowModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
        if (onClick != null) rowModifier = rowModifier.clickable { onClick() }
        Row(
            modifier = (if (isUserCaptain && !isCaptain) rowModifier.swipeForOption() else rowModifier)
                .background(if (isHighlighted) highlightBackground else surfaceColor)
                .padding(horizontal = 24.dp, vertical = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar is requested in pixels for the current density: at density 3.0, 42 dp
            // becomes 126 px, and the same value is used for both width and height.
            val imageSize = with(LocalDensity.current) { 42.dp.toPx() }.toInt()
            // With no config there is no URL, so no avatar is drawn and the text column starts at
            // the row's left padding.
            val imageUrl = config?.imageUrl(imageSize, imageSize, member.image.id)
            if (imageUrl != null) {
                Image(
                    painter = rememberImagePainter(imageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(42.dp),
                    contentScale = ContentScale.Crop
                )
            }
            // weight(1f) gives the text column all remaining width, pushing the trailing button or
            // nationality to the right edge.
            Column(
                modifier = Modifier
                    .padding(start = 15.dp)
                    .weight(1f)
            ) {
                if (isCaptain) {
                    Text(
                        text = stringResource(R.string.__team_captain).uppercase(Locale.getDefault()),
                        modifier = Modifier.padding(bottom = 4.dp),
                        style = MaterialTheme.typography.h5.copy(color = captainLabelColor)
                    )
                }
                // Missing name parts become empty and the result is trimmed, e.g. first "Ana" with
                // a null last name gives "Ana"; if both are null or blank the result is null and
                // the placeholder string is shown instead.
                val fullName = "${member.firstName ?: ""} ${member.lastName ?: ""}".trim()
                    .takeUnless { it.isBlank() }
                val nameStyle = MaterialTheme.typography.h5
                Text(
                    text = (fullName ?: stringResource(R.string.account_settings_name__placeholder_for_null_name))
                        .uppercase(Locale.getDefault()),
                    style = if (isCaptain) nameStyle.copy(fontSize = 14.sp) else nameStyle
                )
            }
            // The trailing control is picked in order: the add button when showActionButton is
            // set; otherwise a notify button for a non-captain member whose isRegistered is false
            // or null, when the viewer is captain; otherwise, for non-captain viewers only, the
            // nationality.
            if (showActionButton) {
                OutlinedButton(
                    onClick = { onActionClicked?.invoke() },
                    modifier = Modifier.offset(x = 10.dp),
                    shape = RoundedCornerShape(25),
                    border = BorderStroke(0.dp, Color.Transparent),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
                ) {
                    Icon(Icons.Outlined.Add, contentDescription = null)
                }
            } else if (isUserCaptain && !isCaptain && member.isRegistered != true) {
                // The click calls the callback and marks the row notified even when
                // onNotifyClicked is null; after that the button is disabled and shows the Done
                // icon in notifiedTint.
                IconButton(
                    onClick = {
                        onNotifyClicked?.invoke(member.id)
                        isNotified.value = true
                    },
                    modifier = Modifier.offset(x = 12.dp),
                    enabled = !isNotified.value
                ) {
                    Icon(
                        imageVector = if (isNotified.value) Icons.Outlined.Done else Icons.Outlined.Email,
                        contentDescription = "",
                        tint = if (isNotified.value) notifiedTint else accentColor
                    )
                }
            } else {
                // A captain viewer looking at the captain row or a registered member sees no
                // trailing content at all.
                if (!isUserCaptain) {
                    // When flagEmoji returns a value it is prefixed to the country name with a
                    // space; when it returns null, e.g. for a code in blockedCountryFlags, only
                    // the name is shown.
                    member.nationality?.let { nationality ->
                        val flagText = flagEmoji(nationality.code, blockedCountryFlags)?.let {
                            "$it ${nationality.name}"
                        }
                        Text(
                            text = flagText ?: nationality.name,
                            style = MaterialTheme.typography.h5.copy(fontSize = 14.sp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * registeredCount and nonRegisteredCount come from the caller and are used for the header only
 * when no search is active; memberResults is the paged list shown below.
 */
@Composable
fun TeamMembersScreen(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    captainId: String,
    memberResults: LazyPagingItems<TeamMember>,
    registeredCount: Int,
    nonRegisteredCount: Int,
    onUpdateSearch: (String, MemberStatus) -> Unit,
    isUserCaptain: Boolean,
    onNotifyMemberClicked: (String) -> Unit,
    onRemoveMemberClicked: (String) -> Unit,
    topBarContent: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val listState = rememberLazyListState()
    // isSearching becomes true once a search is submitted and false when the field is cleared; it
    // decides whether the header counts loaded items or the supplied totals.
    var isSearching by remember { mutableStateOf(false) }
    var selectedTab by remember { mutableStateOf(0) }
    var isSearchFieldFocused by remember { mutableStateOf(false) }
    var query by remember { mutableStateOf("") }
    val memberStatus by derivedStateOf {
        when (selectedTab) {
            1 -> MemberStatus.REGISTERED
            2 -> MemberStatus.NON_REGISTERED
            else -> MemberStatus.ALL
        }
    }
    // While searching, the count is the number of items the paging list currently holds; otherwise
    // it comes from the totals, e.g. 12 registered and 5 non-registered give 17 on the ALL tab and
    // 5 on the third tab.
    val totalResults by derivedStateOf {
        if (isSearching) {
            memberResults.itemCount
        } else when (memberStatus) {
            MemberStatus.ALL -> registeredCount + nonRegisteredCount
            MemberStatus.NON_REGISTERED -> nonRegisteredCount
            MemberStatus.REGISTERED -> registeredCount
        }
    }
    // Keyed on memberStatus, this runs once on first composition and again on every tab change,
    // re-querying with the current text; editing the query alone does not trigger it.
    LaunchedEffect(memberStatus) { onUpdateSearch(query, memberStatus) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(screenBackground)
    ) {
        Column {
            Column(modifier = Modifier.background(surfaceColor)) {
                topBarContent()
                searchTextField(
                    PaddingValues(horizontal = 16.dp),
                    focusRequester,
                    query,
                    { query = it },
                    {
                        // Submitting turns on search mode and requests results for the current
                        // query and tab at once, then clears focus after 250 ms; the empty-results
                        // message waits for the field to lose focus.
                        coroutineScope.launch {
                            isSearching = true
                            onUpdateSearch(query, memberStatus)
                            delay(250)
                            focusManager.clearFocus()
                        }
                    },
                    true,
                    {
                        // Only an active search is reset with an empty query; clearing when no
                        // search was submitted just leaves search mode and drops focus.
                        if (isSearching) {
                            query = ""
                            onUpdateSearch(query, memberStatus)
                        }
                        isSearching = false
                        focusManager.clearFocus()
                    },
                    { isSearchFieldFocused = it }
                )
                MemberFilterTabRow(
                    padding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                    selectedTab = selectedTab,
                    onSelect = { selectedTab = it },
                )
                TeamListResultCountHeader(totalResults)
            }
            LazyColumn(state = listState) {
                // All four conditions must hold: a submitted search, an unfocused field, zero
                // items, and a refresh that is not loading, so the message does not flash while
                // results are still arriving.
                if (isSearching && !isSearchFieldFocused && memberResults.itemCount == 0 &&
                    memberResults.loadState.source.refresh is LoadState.NotLoading
                ) {
                    item {
                        NoTeamMemberResults(searchQuery = query)
                    }
                }
                // Null entries are unloaded placeholders and render nothing; no onClick or action
                // button is passed, so these rows end with the notify button or nationality.
                items(memberResults) { member ->
                    if (member != null) {
                        TeamMemberContent(
                            config = config,
                            blockedCountryFlags = blockedCountryFlags,
                            member = member,
                            isCaptain = member.id == captainId,
                            isUserCaptain = isUserCaptain,
                            onNotifyClicked = onNotifyMemberClicked,
                            onRemoveClicked = onRemoveMemberClicked
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun SliderTabIndicator(tabPositions: List<TabPosition>, selectedTab: Int) {
    // The transition tracks selectedTab, so initialState < targetState means the indicator is
    // moving to a tab further right.
    val transition = updateTransition(selectedTab, label = "SliderTabIndicator")
    // The leading edge moves with a stiffer spring than the trailing one, so the indicator stretches
    val indicatorLeft by transition.animateDp(
        transitionSpec = {
            if (initialState < targetState) spring(stiffness = 1000f) else spring(stiffness = 10000f)
        },
        label = "indicatorLeft"
    ) { tabPositions[it].left }
    // Moving from tab 0 to 2, the right edge springs with stiffness 10000 and arrives first while
    // the left edge follows at 1000; moving left the roles swap.
    val indicatorRight by transition.animateDp(
        transitionSpec = {
            if (initialState < targetState) spring(stiffness = 10000f) else spring(stiffness = 1000f)
        },
        label = "indicatorRight"
    ) { tabPositions[it].right }
    // The Box is shifted to the animated left edge and given the animated width; fillMaxSize then
    // only stretches it to the row's height, and zIndex 1 keeps it under the labels.
    Box(
        Modifier
            .wrapContentSize(align = Alignment.CenterStart)
            .offset(x = indicatorLeft)
            .width(indicatorRight - indicatorLeft)
            .fillMaxSize()
            .background(accentColor, RoundedCornerShape(50))
            .zIndex(1f)
    )
}
