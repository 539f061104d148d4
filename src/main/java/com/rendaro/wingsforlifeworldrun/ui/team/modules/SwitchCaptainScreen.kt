/*
 * Renders a searchable, paged list of team members from which one member can be picked and
 * confirmed as the new captain. The composable keeps all of its own state: the search text,
 * whether a search was submitted, field focus, the selected member and dialog visibility.
 * Submitting or cancelling a search sends the query out through onUpdateSearch, and the list shows
 * whatever memberResults currently holds. Tapping a row sets the selection, which enables the
 * bottom button. That button opens a confirmation dialog whose confirm action passes the selected
 * member's id to onNewCaptainSelected.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.searchTextField
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamMember
import com.rendaro.wingsforlifeworldrun.ui.team.TeamConfirmationDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.rendaro.wingsforlifeworldrun.view.theme.ButtonBackground
import com.rendaro.wingsforlifeworldrun.view.theme.DescriptionTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.HeaderBackground
import com.rendaro.wingsforlifeworldrun.view.theme.ScreenBackground

@Composable
fun SwitchCaptainScreen(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    memberResults: LazyPagingItems<TeamMember>,
    onUpdateSearch: (String) -> Unit,
    onNewCaptainSelected: (captainId: String) -> Unit,
    topBarContent: @Composable () -> Unit
) {
    // Becomes true only once a search is submitted. It gates the empty-result view, and it decides
    // whether cancelling also resets the query.
    val searchModeOn = rememberSaveable { mutableStateOf(false) }
    val searchFieldFocused = rememberSaveable { mutableStateOf(false) }
    // Plain remember rather than rememberSaveable, so after a configuration change the selection
    // is lost and the button is disabled again, while the saved query survives.
    val selectedMemberState = remember { mutableStateOf<TeamMember?>(null) }
    val searchQuery = rememberSaveable { mutableStateOf("") }
    // Also not saved, so a recreated screen never reopens the dialog on its own.
    val showConfirmationDialog = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val state = rememberLazyListState()

    // Keyed on Unit, so this runs once when the screen enters composition. It pushes the current
    // query outward: "" the first time, or the restored text after recreation. The list therefore
    // loads before any search is submitted.
    LaunchedEffect(Unit) {
        onUpdateSearch(searchQuery.value)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)
    ) {
        Column {
            Column(
                modifier = Modifier.background(HeaderBackground)
            ) {
                topBarContent()

                searchTextField(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    focusRequester = focusRequester,
                    text = searchQuery.value,
                    onValueChange = {
                        searchQuery.value = it
                    },
                    onSearch = {
                        coroutineScope.launch {
                            // Set before the query goes out, so the empty-result check already
                            // sees an active search when the new results arrive.
                            searchModeOn.value = true
                            onUpdateSearch(searchQuery.value)
                            // Focus is cleared only after this 250 ms pause. The selection is
                            // reset last, so a member picked from the previous results does not
                            // stay selected for the new ones.
                            delay(250)
                            focusManager.clearFocus()
                            selectedMemberState.value = null
                        }
                    },
                    showCancelButton = true,
                    onCancel = {
                        if (searchModeOn.value) {
                            // Only a submitted search resets the text and reloads with "".
                            // Cancelling while merely typing keeps the text and triggers no
                            // reload, but it still clears focus and the selection.
                            searchQuery.value = ""
                            onUpdateSearch(searchQuery.value)
                        }
                        searchModeOn.value = false
                        focusManager.clearFocus()
                        selectedMemberState.value = null
                    },
                    onFocusChanged = {
                        searchFieldFocused.value = it
                    }
                )

                Text(
                    text = stringResource(R.string.team_team_captain_switch_captain__request_password_reset_desc_1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(ScreenBackground)
                        .padding(horizontal = 32.dp, vertical = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1.copy(
                        color = DescriptionTextColor,
                        fontSize = 14.sp
                    )
                )
            }

            LazyColumn(
                state = state
            ) {
                // The empty-result view shows only when all of these hold: a search was submitted,
                // the field is not focused, no items are loaded, and the source refresh has
                // finished.
                if (searchModeOn.value && !searchFieldFocused.value &&
                    memberResults.itemCount == 0 &&
                    memberResults.loadState.source.refresh is LoadState.NotLoading
                ) {
                    // TeamMembersScreen receives only the query text here, which it can use in the
                    // empty-result view.
                    item {

                        TeamMembersScreen(
                            searchQuery = searchQuery.value
                        )

                    }
                }

                // Rows whose item is still null are skipped, so unloaded positions render nothing.
                items(memberResults) { member ->
                    if (member != null) {

                        // Selection is matched by id rather than by instance, so the same member
                        // still shows as selected after the paged list reloads its items.
                        teamMemberContent(
                            config,
                            blockedCountryFlags,

                            member = member,
                            isCaptain = false,
                            showOptions = false,
                            isSelected = selectedMemberState.value?.id == member.id,
                            onClick = {
                                selectedMemberState.value = member
                            },
                        )
                    }
                }

                item {
                    // Leaves room for the button that overlaps the list
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
        }

        // This box is a sibling of the Column inside the outer Box and is aligned to its bottom.
        // It therefore floats over the list instead of taking space in it, which is why the list
        // ends with a spacer.
        Box(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
                .align(Alignment.BottomCenter)
        ) {
            // Enabled only while a member is selected, so the dialog can only be opened from here
            // with a selection in place.
            ButtonFactory.ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = ButtonBackground),
                text = stringResource(R.string.team_team_captain_switch_captain__button_label),
                enabled = selectedMemberState.value != null,
                onClick = {
                    showConfirmationDialog.value = true
                }
            )
        }
    }

    // Drawn outside the Box, after the screen content.
    if (showConfirmationDialog.value) {

        // Confirm reads the selected member's id, which the button guard ensured was set when the
        // dialog opened. Confirm does not close the dialog itself; only onDismiss sets the flag
        // back to false.
        TeamConfirmationDialog(
            title = stringResource(R.string.team_team_captain_switch_captain__assign_team_captain),
            bodyRes = stringResource(R.string.team_team_captain_switch_captain__description),
            okText = stringResource(R.string.team_team_captain_switch_captain__assign_team_captain),
            cancelText = stringResource(R.string.account_settings__button_label),
            onConfirm = {
                onNewCaptainSelected(selectedMemberState.value!!.id)
            },
            onDismiss = {
                showConfirmationDialog.value = false
            }
        )
    }
}
