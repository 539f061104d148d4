/*
 * Shows a meetup's paged messages full screen under a title bar with a close button, and runs the
 * report flow for one message. MessagesScreen holds the state and passes MessagesList the paging
 * items, the list state and the callbacks; MessagesList draws each row and picks, per row, whether
 * its menu button deletes or reports. Reporting takes two steps: the row's button stores the
 * message id as the options dialog's state, then the dialog's top button moves that id into
 * reportedMessageId, and ReportingScreen stays up until its dismiss clears it. Deleting,
 * refreshing, posting and profile taps are only forwarded to the caller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResource
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.comment.CommentContent
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatRelativeTime
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import java.time.Instant
import com.rendaro.wingsforlifeworldrun.view.ui.report.ReportingScreen
import com.rendaro.wingsforlifeworldrun.view.ui.report.modules.ReportOptionsDialog
import java.util.Locale

@Composable
fun MessagesScreen(
    meetupMessagesResult: LazyPagingItems<MeetupComment>,
    dismissCallback: () -> Unit,
    config: GlobalConfig?,
    isMeetupCreator: Boolean,
    isAttending: Boolean,
    userId: String,
    offsetFromBootTime: Long,
    onPulledToRefresh: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onDeleteMessageClicked: (String) -> Unit,
    onUserProfileClicked: (String) -> Unit
) {

    // The list state is created here and passed down, so the scroll position belongs to
    // MessagesScreen rather than to each composition of MessagesList.
    val listState: LazyListState = rememberLazyListState()

    // Id of the message whose report options are shown; empty when hidden
    var showReportOptionsDialog: String by rememberSaveable { mutableStateOf("") }

    // Id of the message being reported; empty when no report is in progress
    var reportedMessageId by remember { mutableStateOf("") }

    // The title box sits above the list, and the list then fills the rest of the screen.
    Column(modifier = Modifier.fillMaxSize().background(ThemeColors.screenBackground)) {
        // The title is upper-cased with the device's default locale, so casing rules follow the
        // user's language.
        TopBoxWithText(titleText = stringResource(R.string.meetup_title_messages).uppercase(Locale.getDefault())) {
            IconButton(onClick = dismissCallback) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
        ConstraintLayout {
            // Posting is allowed when the user either created the meetup or attends it; for
            // example, creator false and attending true still gives canPost true.
            MessagesList(
                meetupMessagesResult = meetupMessagesResult,
                listState = listState,
                config = config,
                canPost = isMeetupCreator || isAttending,
                userId = userId,
                offsetFromBootTime = offsetFromBootTime,
                onPulledToRefresh = onPulledToRefresh,
                onUserWillPostComment = onUserWillPostComment,
                onDeleteMessageClicked = onDeleteMessageClicked,
                onUserProfileClicked = onUserProfileClicked,
                onReportMessageClicked = { messageId -> showReportOptionsDialog = messageId }
            )
        }
    }

    // The dialog and the reporting screen are drawn after the Column, so they are composed on top
    // of the list. Each is shown only while its id string is non-empty.
    if (showReportOptionsDialog.isNotEmpty()) {
        // The top button copies the id before clearing the dialog state. In the reverse order,
        // reportedMessageId would receive the empty string and ReportingScreen would never open.
        ReportOptionsDialog(
            topLabelButton = stringResource(R.string.report_comment),
            onDismiss = { showReportOptionsDialog = "" },
            topButtonCallback = {
                reportedMessageId = showReportOptionsDialog
                showReportOptionsDialog = ""
            }
        )
    }

    if (reportedMessageId.isNotEmpty()) {
        // The reporting screen stays composed until its dismiss callback resets the id to empty.
        ReportingScreen(
            reportResource = ReportResource.MeetupComment,
            reportResourceId = reportedMessageId,
            dismissCallback = { reportedMessageId = "" }
        )
    }
}

/**
 * The paged messages, newest first, under pull-to-refresh; each is a comment row (writer, when it
 * was posted, the text). The writer's own messages offer deletion, the others a report; tapping a
 * writer opens their profile. Writing is offered to the creator and the attendees.
 */
@Composable
internal fun MessagesList(
    meetupMessagesResult: LazyPagingItems<MeetupComment>,
    listState: LazyListState,
    config: GlobalConfig?,
    canPost: Boolean,
    userId: String,
    offsetFromBootTime: Long,
    onPulledToRefresh: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onDeleteMessageClicked: (String) -> Unit,
    onUserProfileClicked: (String) -> Unit,
    onReportMessageClicked: (String) -> Unit,
) {
    // The context is needed only by the plain fallback row, which formats the relative posting
    // time.
    val context = LocalContext.current
    // The server clock: the device clock corrected by the offset the network time gives.
    val now = Instant.ofEpochMilli(System.currentTimeMillis() + offsetFromBootTime)
    // The list takes weight 1f, so it fills the height left after the optional write button and
    // keeps that button at the bottom.
    Column(modifier = Modifier.fillMaxSize()) {
        // The refreshing flag is fixed at false here, and a pull only forwards to
        // onPulledToRefresh.
        PullToRefreshBox(
            modifier = Modifier.weight(1f),
            refreshing = false,
            onRefresh = onPulledToRefresh
        ) {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                // The key uses peek so that keying rows does not make Paging load pages. A row not
                // yet loaded falls back to its Int index, which cannot clash with the String
                // message ids; loaded ids must be unique, or LazyColumn rejects the duplicate
                // keys.
                items(meetupMessagesResult.itemCount, key = { index -> meetupMessagesResult.peek(index)?.id ?: index }) { index ->
                    val comment = meetupMessagesResult[index] ?: return@items
                    val creator = comment.creator
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                        // With a config, the row uses CommentContent. Without one, it falls back
                        // to three plain text lines.
                        if (config != null) {
                            CommentContent(
                                modifier = Modifier.weight(1f),
                                config = config,
                                avatarUrl = creator?.avatar.orEmpty(),
                                commentId = creator?.id.orEmpty(),
                                userName = creator?.fullName.orEmpty(),
                                commentPostedAt = comment.postedAt,
                                commentMessage = comment.message,
                                limitLines = true,
                                createdAtMillis = offsetFromBootTime,
                                onUserProfileClicked = { id -> if (id.isNotEmpty()) onUserProfileClicked(id) },
                            )
                        } else {
                            // The posting time here is measured against the now value taken when
                            // MessagesList composed, so the text stays fixed until the next
                            // recomposition.
                            Column(modifier = Modifier.weight(1f).padding(horizontal = 24.dp, vertical = 12.dp)) {
                                Text(text = creator?.fullName.orEmpty())
                                Text(text = context.formatRelativeTime(comment.postedAt.toInstant(), now))
                                Text(text = comment.message)
                            }
                        }
                        // The button deletes only when the creator's id equals userId. A message
                        // whose creator is null gives a null id, which never equals the String
                        // userId, so its button reports the message instead.
                        IconButton(onClick = {
                            if (creator?.id == userId) onDeleteMessageClicked(comment.id) else onReportMessageClicked(comment.id)
                        }) {
                            Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                        }
                    }
                }
            }
        }
        // The write button appears only when canPost is true; otherwise the list takes the full
        // height.
        if (canPost) {
            ActionButton(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                text = stringResource(R.string.__button_label_wrtie_something),
                onClick = onUserWillPostComment
            )
        }
    }
}
