/*
 * Shows a searchable, paged list of team members to pick a new team captain from, then asks for
 * confirmation before handing the choice back. The query text is held locally and passed out
 * through onUpdateSearch on first composition, when a search is submitted and when it is
 * cancelled; memberResults is only read here. Tapping a row stores the member in selectedMember,
 * which enables the pinned button. The button opens ConfirmationDialog, whose confirm passes that
 * member to onNewCaptainSelected. The header divider, the button and the list's no-results text
 * all depend on whether a submitted search came back with zero items.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.team.TeamMember
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import com.rendaro.wingsforlifeworldrun.view.ui.common.SearchTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton

import java.util.Locale

import kotlinx.coroutines.launch

@Composable
fun SwitchCaptainScreen(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    memberResults: LazyPagingItems<TeamMember>,
    onUpdateSearch: (String) -> Unit,
    onNewCaptainSelected: (TeamMember) -> Unit,
    dismissCallback: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    val state = rememberLazyListState()
    var isSearchModeOn by rememberSaveable { mutableStateOf(false) }
    var isSearchFieldFocused by rememberSaveable { mutableStateOf(false) }

    // Uses plain remember, not rememberSaveable like the search flags, so after recreation the
    // selection is gone while the query survives, and the button starts disabled again.
    var selectedMember by remember { mutableStateOf<TeamMember?>(null) }

    var searchString by rememberSaveable { mutableStateOf("") }
    var showDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the screen enters composition. It sends the current
    // query, which is empty on first entry or the saved text after recreation, so the results
    // match what the field shows.
    LaunchedEffect(Unit) {
        onUpdateSearch(searchString)
    }

    Box(Modifier.fillMaxSize().background(ThemeColors.Slate)) {
        Column {
            Column(Modifier.background(ThemeColors.WhiteAlt)) {
                TopBoxWithText(
                    titleText = stringResource(R.string.your_team_search_members__page_title).uppercase(Locale.getDefault()),
                ) {
                    IconButton(onClick = dismissCallback) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }

                // Typing only changes the local text, and the caller hears nothing until the
                // search is submitted or cancelled. Both paths clear selectedMember, so a row
                // picked from the previous results cannot be confirmed once the list may have
                // changed. Cancel also sends the empty query to restore the unfiltered list.
                SearchTextField(
                    paddingValues = PaddingValues(horizontal = 16.dp),
                    requester = focusRequester,
                    query = searchString,
                    onQueryChange = { value -> searchString = value },
                    onFocusChanged = { isFocused ->
                        isSearchFieldFocused = isFocused
                    },
                    showClear = searchString.isNotEmpty(),
                    onSearchCanceled = {
                        isSearchModeOn = false
                        searchString = ""
                        selectedMember = null
                        focusManager.clearFocus()
                        onUpdateSearch(searchString)
                    },
                    onSearchExecuted = {
                        isSearchModeOn = true
                        selectedMember = null
                        focusManager.clearFocus()
                        coroutineScope.launch {
                            // Unlike onSearchCanceled, this call runs in a coroutine launched from
                            // the composition's scope rather than directly inside the callback.
                            onUpdateSearch(searchString)
                        }
                    },
                )

                // Hidden only when a submitted search returned nothing. With search mode on and 0
                // items it is false; with 3 items it is true; with search mode off it is true
                // whatever the count. The button below uses the same condition.
                AnimatedVisibility(
                    visible = memberResults.itemCount > 0 || !isSearchModeOn,
                    enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
                ) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeColors.SplashDiscoveryDark,
                    )
                }
            }

            LazyColumn(state = state) {
                SwitchCaptainListContent(
                    memberResults,
                    isSearchModeOn,
                    isSearchFieldFocused,
                    searchString,
                    config,
                    blockedCountryFlags,
                    setSelectedMember = { member -> selectedMember = member },
                )
            }
        }

        // Confirm button pinned to the bottom of the screen
        if (memberResults.itemCount > 0 || !isSearchModeOn) {
            // Drawn inside the outer Box after the Column, so it is laid over the list and aligned
            // to the bottom edge rather than placed after the last row.
            Box(
                Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp).align(Alignment.BottomCenter)
            ) {
                // Enabled only after a row has been tapped. This is what makes the
                // selectedMember!! in onConfirm hold, because this button is the only place that
                // sets showDialog.
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.ButtonBackground),
                    text = stringResource(R.string.team_team_captain_switch_captain__button_label),
                    enabled = selectedMember != null,
                    onClick = { showDialog = true }
                )
            }
        }
    }

    if (showDialog) {
        // onConfirm only reports the member and does not reset showDialog. Only onDismiss closes
        // the dialog from here.
        ConfirmationDialog(
            title = stringResource(R.string.team_team_captain_switch_captain__assign_team_captain),
            message = stringResource(R.string.team_team_captain_switch_captain__description),
            confirmText = stringResource(R.string.team_team_captain_switch_captain__assign_team_captain),
            dismissText = stringResource(R.string.account_settings__button_label),
            onConfirm = {
                onNewCaptainSelected(selectedMember!!)
            },
            onDismiss = {
                showDialog = false
            }
        )
    }
}

/**
 * The members to choose the new captain from, one row each; a submitted search that finds nobody
 * shows the no-results text instead.
 */
private fun LazyListScope.SwitchCaptainListContent(
    memberResults: LazyPagingItems<TeamMember>,
    isSearchModeOn: Boolean,
    isSearchFieldFocused: Boolean,
    searchString: String,
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    setSelectedMember: (TeamMember) -> Unit,
) {
    // The no-results text needs the field to be unfocused as well. While the user is editing a
    // query after an empty search, the list shows nothing rather than a message about the old
    // text. The early return keeps the rows from being added.
    if (isSearchModeOn && !isSearchFieldFocused && memberResults.itemCount == 0) {
        item {
            Text(
                text = stringResource(R.string.explore_teams_searching_no_results__no_results_for_1_s, searchString),
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                style = MaterialTheme.typography.body1,
            )
        }
        return
    }
    // Rows are created for every index up to itemCount. Indexing memberResults is the paging
    // library's read that can trigger loading further pages. A null at an index, such as a
    // placeholder, renders no row. listOfNotNull skips a missing first or last name, so "Ana" with
    // a null last name shows "Ana", and both null gives an empty row.
    items(memberResults.itemCount) { index ->
        memberResults[index]?.let { member ->
            Text(
                text = listOfNotNull(member.firstname, member.lastname).joinToString(" "),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.WhiteAlt)
                    .clickable { setSelectedMember(member) }
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
