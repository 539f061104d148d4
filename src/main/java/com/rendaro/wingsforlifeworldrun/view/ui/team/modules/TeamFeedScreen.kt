/*
 * Shows a team's paged comment feed under a top bar supplied by the caller, with pull-to-refresh,
 * a post button for members and a delete or report action on each comment. Refreshes are split by
 * origin: a pull sets a local flag so the pull box shows its spinner, while any other refresh is
 * reported upward through onLoading. Reporting is a two-step flow held in two string states: a
 * comment id first opens the options dialog, then moves into the second state, which opens the
 * reporting screen; clearing a state closes its view.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.Alignment
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment
import com.rendaro.wingsforlifeworldrun.view.ui.comment.CommentContent
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResource
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import com.rendaro.wingsforlifeworldrun.view.ui.report.ReportingScreen
import com.rendaro.wingsforlifeworldrun.view.ui.report.modules.ReportOptionsDialog

/**
 * Deletion is not done here: onCommentDeleted only receives the comment, and nothing in this
 * screen removes it from teamFeedItems.
 */
@Composable
fun TeamFeedScreen(
    config: GlobalConfig?,
    teamFeedItems: LazyPagingItems<TeamComment>,
    teamId: String?,
    isMember: Boolean,
    isTeamCaptain: Boolean,
    userId: String,
    offsetFromBootTime: Long,
    onUserWillPostComment: () -> Unit,
    onCommentDeleted: (comment: TeamComment) -> Unit,
    onLoading: (Boolean) -> Unit,
    onUserProfileClicked: (String) -> Unit,
    topBarContent: @Composable () -> Unit
) {

    val feedListState = rememberLazyListState()

    // Holds the id of the comment whose report options are open, and an empty string hides the
    // dialog. It is saveable, so an open dialog survives activity recreation.
    val showReportOptionsDialog = rememberSaveable {
        mutableStateOf("")
    }

    // Holds the id of the comment being reported after the user confirms in the options dialog,
    // and an empty string hides the reporting screen. It uses plain remember, so unlike the dialog
    // state it resets to empty on recreation.
    val commentTextState = remember {
        mutableStateOf("")
    }

    // Set to LocallyLoading only by a pull, and back to None only by the effect below once that
    // refresh ends.
    val loadingState = remember { mutableStateOf(LoadingState.None) }

    // The key is a Boolean, so the effect reruns only when refresh enters or leaves Loading. For a
    // pull, onRefresh sets LocallyLoading and refresh becomes Loading, so neither branch runs and
    // onLoading is not called; when refresh leaves Loading, the second branch resets the state to
    // None.
    LaunchedEffect(teamFeedItems.loadState.refresh == LoadState.Loading) {
        if (loadingState.value != LoadingState.LocallyLoading) {
            // For refreshes not started by a pull, the outer loader follows the paging state, true
            // on entering Loading and false on leaving it.
            onLoading(teamFeedItems.loadState.refresh == LoadState.Loading)
        } else if (teamFeedItems.loadState.refresh != LoadState.Loading) {
            loadingState.value = LoadingState.None
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.White)
    ) {
        topBarContent()

        // weight(1f, true) gives the box all the height left below the top bar. Its indicator
        // spins only for refreshes started by a pull, so a refresh from elsewhere does not show
        // two loaders.
        PullToRefreshBox(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f, true),
            refreshing = teamFeedItems.loadState.refresh == LoadState.Loading && loadingState.value == LoadingState.LocallyLoading,
            onRefresh = {
                loadingState.value = LoadingState.LocallyLoading
                teamFeedItems.refresh()
            }
        ) {
            LazyColumn(
                state = feedListState,
                modifier =
                    Modifier
                        .fillMaxSize(),
                contentPadding = PaddingValues(
                    top = 8.dp,
                    start = 8.dp,
                    end = 8.dp,
                    bottom = 8.dp
                ),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // The composer is the first list item, so the feed rows follow it.
                if (isMember) {
                    item {
                        ActionButton(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            text = stringResource(R.string.__button_label_wrtie_something),
                            onClick = onUserWillPostComment
                        )
                    }
                }

                // The count includes positions not yet loaded. Reading teamFeedItems[index] lets
                // paging load near that index, and a null entry renders nothing.
                items(count = teamFeedItems.itemCount) { index ->
                    val currentFeedItem = teamFeedItems[index]
                    currentFeedItem?.let { comment ->
                        val creator = comment.creator
                        // The writer and the captain may delete a comment; anyone else may report it.
                        val canDelete = isTeamCaptain || creator?.id == userId
                        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                            // Without a config the comment body is skipped but the action button
                            // is still drawn. Profile clicks with an empty id, which happen when
                            // the creator is missing, are dropped.
                            config?.let { globalConfig ->
                                CommentContent(
                                    modifier = Modifier.weight(1f),
                                    config = globalConfig,
                                    avatarUrl = creator?.avatar?.path.orEmpty(),
                                    commentId = creator?.id.orEmpty(),
                                    userName = creator?.getFullName().orEmpty(),
                                    commentPostedAt = comment.postedAt,
                                    commentMessage = comment.message,
                                    limitLines = true,
                                    createdAtMillis = offsetFromBootTime,
                                    onUserProfileClicked = { id -> if (id.isNotEmpty()) onUserProfileClicked(id) },
                                )
                            }
                            // Delete goes to the caller with no confirmation step here. Report
                            // stores the comment id, which opens the dialog below.
                            IconButton(onClick = {
                                if (canDelete) onCommentDeleted(comment) else showReportOptionsDialog.value = comment.id
                            }) {
                                Icon(imageVector = if (canDelete) Icons.Filled.Delete else Icons.Filled.MoreVert, contentDescription = null)
                            }
                        }
                    }
                }
            }
        }

        // Dismissing clears the id. The top button copies the id into commentTextState before
        // clearing it, so the dialog closes as the reporting screen opens.
        if (showReportOptionsDialog.value.isNotEmpty()) {
            ReportOptionsDialog(
                topLabelButton = stringResource(id = R.string.report_comment),
                onDismiss = {
                    showReportOptionsDialog.value = ""
                },
                topButtonCallback = {
                    commentTextState.value =
                        showReportOptionsDialog.value
                    showReportOptionsDialog.value = ""
                },
            )
        }

        if (commentTextState.value.isNotEmpty()) {
            ReportingScreen(
                reportResource = ReportResource.TeamComment,
                reportResourceId = commentTextState.value
            ) {
                // The reporting screen's closing callback clears the id, which removes the screen
                // from composition.
                commentTextState.value = ""
            }
        }
    }
}
