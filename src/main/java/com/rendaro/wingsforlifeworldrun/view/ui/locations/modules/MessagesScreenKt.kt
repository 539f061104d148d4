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
import com.rendaro.wingsforlifeworldrun.model.connect.Comment
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResource
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.report.ReportingScreen
import com.rendaro.wingsforlifeworldrun.view.ui.report.modules.ReportOptionsDialog
import java.util.Locale

/**
 * Report state lives here. Loading, posting, deleting and profile navigation go to the caller
 * through the callbacks.
 */
@Composable
fun MessagesScreen(
    meetupMessagesResult: LazyPagingItems<Comment>,
    dismissCallback: () -> Unit,
    config: GlobalConfig?,
    isLoggedIn: Boolean,
    isLoading: Boolean,
    userId: String,
    backgroundColor: Color,
    onPulledToRefresh: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onDeleteMessageClicked: (String) -> Unit,
    onUserProfileClicked: (String) -> Unit
) {

    val listState: LazyListState = rememberLazyListState()

    // Id of the message whose report options are shown; empty when hidden
    var showReportOptionsDialog: String by rememberSaveable { mutableStateOf("") }

    // Id of the message being reported; empty when no report is in progress
    var reportedMessageId by remember { mutableStateOf("") }

    Column(modifier = Modifier.fillMaxSize().background(ThemeColors.screenBackground)) {
        // Uppercasing uses the device's default locale, so casing follows that language's rules.
        TopBox(true, stringResource(R.string.meetup_title_messages).uppercase(Locale.getDefault())) {
            IconButton(onClick = dismissCallback) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
        ConstraintLayout {
            MessagesList(
                meetupMessagesResult = meetupMessagesResult,
                listState = listState,
                config = config,
                isLoggedIn = isLoggedIn,
                isLoading = isLoading,
                userId = userId,
                backgroundColor = backgroundColor,
                onPulledToRefresh = onPulledToRefresh,
                onUserWillPostComment = onUserWillPostComment,
                onDeleteMessageClicked = onDeleteMessageClicked,
                onUserProfileClicked = onUserProfileClicked,
                onReportMessageClicked = { messageId -> showReportOptionsDialog = messageId }
            )
        }
    }

    // Both overlays are composed after the Column, so they draw above the message list. An empty
    // id means nothing is shown.
    if (showReportOptionsDialog.isNotEmpty()) {
        // The id must be copied into reportedMessageId before the dialog's id is cleared in
        // onReportClicked. Otherwise the report would start with an empty id and never appear.
        ReportOptionsDialog(
            reportLabel = stringResource(R.string.report_comment),
            onDismiss = { showReportOptionsDialog = "" },
            onReportClicked = {
                reportedMessageId = showReportOptionsDialog
                showReportOptionsDialog = ""
            }
        )
    }

    // Starting a report clears the dialog's id, so this screen replaces the options dialog and is
    // never shown alongside it. The id is held with remember, so unlike the dialog id it is not
    // restored after activity recreation.
    if (reportedMessageId.isNotEmpty()) {
        ReportingScreen(
            type = ReportResource.MeetupComment,
            id = reportedMessageId,
            onDismiss = { reportedMessageId = "" }
        )
    }
}
