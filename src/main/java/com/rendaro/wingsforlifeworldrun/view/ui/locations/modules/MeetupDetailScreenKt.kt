/*
 * Renders the detail page for one meetup from a MeetupDetails value: a top bar, then a
 * pull-to-refresh scrolling column with header, details, disclaimer, creator and messages
 * sections, plus a report flow drawn over them. The screen keeps only two flags of its own, both
 * for reporting. Every other user action leaves through callbacks, so the caller must supply fresh
 * data and isRefreshing after acting on them. In the report flow, the overflow icon opens
 * ReportOptionsDialog, its top button composes ReportingScreen, and that screen stays until its
 * dismiss callback clears the flag. Distance and pace text follow isForShortenedDistance, which
 * selects the kilometers string resource when true and the miles one otherwise.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.text.Html
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Alarm
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.FractionalPrecision
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistance
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistanceAtLeastOne
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResource
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.view.theme.AvatarBackground
import com.rendaro.wingsforlifeworldrun.view.theme.BodyLargeL
import com.rendaro.wingsforlifeworldrun.view.theme.ButtonCapacityReached
import com.rendaro.wingsforlifeworldrun.view.theme.ButtonPrimary
import com.rendaro.wingsforlifeworldrun.view.theme.CaptainBorder
import com.rendaro.wingsforlifeworldrun.view.theme.SurfacePrimary
import com.rendaro.wingsforlifeworldrun.view.theme.SurfaceSecondary
import com.rendaro.wingsforlifeworldrun.view.theme.TextDisabled
import com.rendaro.wingsforlifeworldrun.view.theme.TextSecondary
import com.rendaro.wingsforlifeworldrun.domain.util.formatMinutesSeconds
import com.rendaro.wingsforlifeworldrun.domain.util.parseZonedDateTime
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.getFlag
import com.rendaro.wingsforlifeworldrun.view.ui.report.ReportingScreen
import com.rendaro.wingsforlifeworldrun.view.ui.report.modules.ReportOptionsDialog
import java.time.format.DateTimeFormatter
import java.util.Locale
import meetup.MeetupDetails

/**
 * Entry composable for the page. Most parameters are passed straight down to the section modules;
 * isRegistered reaches the header as isUserJoinedMeetup and the messages section as isRegistered.
 */
@Composable
fun MeetupDetailScreen(
    config: GlobalConfig?,
    meetupData: MeetupDetails,
    isUserMeetupManager: Boolean,
    isCreatorCaptain: Boolean,
    isForShortenedDistance: Boolean,
    isRegistered: Boolean,
    currentUserId: String,
    blockedCountryFlags: List<String>,
    countryList: List<CountryData>,
    onBackClicked: () -> Unit,
    onShowOnMapClicked: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onViewAllMessagesClicked: () -> Unit,
    onShareMeetupClicked: (meetupId: String) -> Unit,
    onViewAllAttendeesClicked: () -> Unit,
    onAttendActionClicked: (isAttendClicked: Boolean) -> Unit,
    onEditMeetupClicked: () -> Unit,
    onPullToRefresh: () -> Unit,
    isRefreshing: Boolean,
    onImageClicked: () -> Unit,
    onUserProfileClicked: (userId: String) -> Unit,
) {
    // The dialog flag uses rememberSaveable and so survives a configuration change. The report
    // screen flag uses plain remember, so recreating the activity closes ReportingScreen while an
    // open options dialog stays.
    var showReportOptionsDialog by rememberSaveable { mutableStateOf(false) }
    var showReportScreen by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = SurfacePrimary)
    ) {
        // The action slot is one or the other: managers get the edit icon and everyone else gets
        // the overflow icon, so a manager cannot reach the report flow from this bar.
        TopBoxWithText(
            titleText = stringResource(id = R.string.title_meetup).uppercase(Locale.getDefault()),
            actionContent = {
                if (isUserMeetupManager) {
                    IconButton(onClick = onEditMeetupClicked) {
                        Icon(imageVector = Icons.Outlined.Edit, contentDescription = "")
                    }
                } else {
                    IconButton(onClick = { showReportOptionsDialog = true }) {
                        Icon(imageVector = Icons.Outlined.MoreVert, contentDescription = "")
                    }
                }
            },
            startContent = {
                BackButton(onClick = onBackClicked)
            }
        )

        // Refresh state is owned by the caller; the indicator shows while isRefreshing is true,
        // and onPullToRefresh has to lead to that value turning false again.
        PullToRefreshBox(
            refreshing = isRefreshing,
            onRefresh = onPullToRefresh
        ) {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // Arguments are positional and must follow MeetupHeaderModule's parameter order.
                // The share lambda hands meetup.shareUrl to the caller's share callback.
                MeetupHeaderModule(
                    meetupData,
                    config,
                    isRegistered,
                    isUserMeetupManager,
                    { onShareMeetupClicked(meetupData.meetup.shareUrl) },
                    onViewAllAttendeesClicked,
                    onAttendActionClicked,
                    onImageClicked
                )

                // Both the distance formatting and the choice of unit string come from
                // isForShortenedDistance.
                MeetupDetailsModule(
                    meetupDetails = meetupData,
                    isForShortenedDistance = isForShortenedDistance,
                    onShowOnMapClicked = onShowOnMapClicked
                )

                MeetupDisclaimerModule()

                // Tapping the creator reuses the same profile callback as tapping a comment
                // author.
                MeetupCreatorModule(
                    meetupData = meetupData,
                    isCreatorCaptain = isCreatorCaptain,
                    config = config,
                    blockedCountryFlags = blockedCountryFlags,
                    countryList = countryList,
                    onMeetupCreatorClicked = onUserProfileClicked
                )

                MeetupMessagesModule(
                    meetupDetails = meetupData,
                    config = config,
                    isRegistered = isRegistered,
                    isMeetupManager = isUserMeetupManager,
                    onUserWillPostComment = onUserWillPostComment,
                    onViewAllCommentsClicked = onViewAllMessagesClicked,
                    currentUserId = currentUserId,
                    onUserProfileClicked = onUserProfileClicked
                )
            }
        }
    }

    // The dialog and report screen are composed after the Column, so they sit on top of the page.
    // topButtonCallback only sets showReportScreen and does not clear showReportOptionsDialog
    // here.
    if (showReportOptionsDialog) {
        ReportOptionsDialog(
            topLabelButton = stringResource(id = R.string.report_meetup),
            onDismiss = { showReportOptionsDialog = false },
            topButtonCallback = { showReportScreen = true }
        )
    }

    // Reports are filed against ReportResource.Meetup with the meetup's id, and the screen leaves
    // composition only through dismissCallback.
    if (showReportScreen) {
        ReportingScreen(
            reportResource = ReportResource.Meetup,
            reportResourceId = meetupData.meetup.id,
            dismissCallback = { showReportScreen = false }
        )
    }
}

/**
 * Four icon rows: the next date, a map link, the training distance and the pace. Everything is
 * read from meetupDetails, and the only output is onShowOnMapClicked.
 */
@Composable
internal fun MeetupDetailsModule(
    meetupDetails: MeetupDetails,
    isForShortenedDistance: Boolean,
    onShowOnMapClicked: () -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(id = R.string.meetup_title_details).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = MaterialTheme.typography.h3
        )

        Spacer(modifier = Modifier.height(24.dp))

        // date and time of the next upcoming date, followed by the time zone
        val formattedDate = meetupDetails.upcomingDates.firstOrNull()?.date?.let { date ->
            val dateTime = date.parseZonedDateTime(true)
            // The pattern gives weekday, month, day and year, then a literal newline, then the
            // 24-hour time, with the zone's short display name appended after a space; for
            // example, a second line of 18:30 followed by the zone abbreviation. Only the first
            // upcoming date is used.
            dateTime.format(DateTimeFormatter.ofPattern("EEE, MMM d, yyyy'\n'HH:mm", Locale.getDefault())) + " " +
                dateTime.zone.getDisplayName(java.time.format.TextStyle.SHORT, Locale.getDefault())
        }
        // With no upcoming dates, formattedDate is null and the row shows an empty text next to
        // the icon.
        MeetupDetailTextWithIcon(Icons.Outlined.DateRange, formattedDate ?: "")

        Spacer(modifier = Modifier.height(16.dp))

        // Without upcoming dates, both actionLabel and onClick are null, so the location row has
        // no label and MeetupDetailTextWithIcon leaves it unclickable.
        val isActive = meetupDetails.upcomingDates.isNotEmpty()
        val onMapClicked = if (isActive) onShowOnMapClicked else null
        MeetupDetailTextWithIcon(
            Icons.Outlined.LocationOn,
            "",
            if (isActive) stringResource(id = R.string.show_on_map).uppercase(Locale.getDefault()) else null,
            onMapClicked
        )

        // In the distance row below, a missing trainingConfig or distance falls back to 0 and is
        // formatted like any other value, and the unit string comes from the same flag that is
        // passed to formatDistance.
        Spacer(modifier = Modifier.height(16.dp))

        // distance
        MeetupDetailTextWithIcon(
            ImageVector.vectorResource(id = R.drawable.distance),
            "${(meetupDetails.meetup.trainingConfig?.distance ?: 0).formatDistance(isForShortenedDistance, FractionalPrecision.Shortened)} ${stringResource(if (isForShortenedDistance) R.string.demo_run_run_data__distance_kilometers else R.string.demo_run_run_data__distance_miles)}"
        )

        Spacer(modifier = Modifier.height(24.dp))

        // secondsPerKm falls back to 0.0. The set_goal_min_mi text is lowercased first and only
        // then used as the format pattern with the unit name as its argument, so the inserted unit
        // keeps its own case.
        MeetupDetailTextWithIcon(
            Icons.Outlined.Alarm,
            "${(meetupDetails.meetup.trainingConfig?.secondsPerKm ?: 0.0).formatMinutesSeconds(isForShortenedDistance)} ${String.format(stringResource(id = R.string.set_goal_min_mi).lowercase(Locale.getDefault()), stringResource(if (isForShortenedDistance) R.string.demo_run_run_data__distance_kilometers else R.string.demo_run_run_data__distance_miles))}"
        )

        Spacer(modifier = Modifier.height(22.dp))
    }
}

/**
 * One detail row: the icon, the text and, when given, an action label; the row is clickable only
 * with a click handler.
 */
@Composable
private fun MeetupDetailTextWithIcon(
    icon: ImageVector,
    text: String,
    actionLabel: String? = null,
    onClick: (() -> Unit)? = null
) {
    // clickable is applied before padding, so the touch area spans the full row width, including
    // the 24 dp side padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(24.dp))
        // weight(1f) lets the main text take all the remaining width, which pushes an action label
        // to the row's end edge.
        Text(text = text, modifier = Modifier.padding(start = 12.dp).weight(1f), style = MaterialTheme.typography.body1)
        if (actionLabel != null) {
            Text(text = actionLabel, style = MaterialTheme.typography.subtitle2)
        }
    }
}

@Composable
internal fun MeetupDisclaimerModule() {
    // A fixed string resource in the disabled text colour; this section takes no meetup data.
    Text(
        text = stringResource(id = R.string.meetup_disclaimer),
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        style = BodyLargeL.copy(color = TextDisabled)
    )
}

/**
 * Builds the top of the page: a header image, the name with a share button, the optional
 * description, the attendee avatars button and the attend or leave button.
 */
@Composable
private fun MeetupHeaderModule(
    meetupDetails: MeetupDetails,
    config: GlobalConfig?,
    isUserJoinedMeetup: Boolean,
    isCurrentUserMeetupManager: Boolean,
    onShareMeetupClicked: () -> Unit,
    onViewAllAttendeesClicked: () -> Unit,
    onAttendActionClicked: (isAttendClicked: Boolean) -> Unit,
    onImageClicked: () -> Unit
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        // The screen width in dp is converted to pixels, and the height is derived with the same
        // ratio used by aspectRatio below. For example, 411 dp at density 2.625 gives 1078.875 px,
        // and 1078.875 / 1.7772512 ≈ 607.05, so 1078 by 607 is requested.
        val widthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
        val heightPx = widthPx / 1.7772512f

        // A null config gives a null imageModel, and then the header image is left out entirely. A
        // null header path is passed on as an empty string.
        val imageModel = config?.buildFitUrl(
            widthPx.toInt(),
            heightPx.toInt(),
            meetupDetails.meetup.headerImage.path ?: ""
        )

        if (imageModel != null) {
            AsyncImage(
                model = imageModel,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.7772512f, matchHeightConstraintsFirst = false)
                    .then(
                        // only the meetup manager can change the image
                        if (isCurrentUserMeetupManager) {
                            Modifier.clickable(onClick = onImageClicked)
                        } else {
                            Modifier
                        }
                    ),
                contentScale = ContentScale.Crop
            )
        }

        // Meetup header information
        Column(modifier = Modifier
            .padding(vertical = 16.dp)
            .background(color = SurfaceSecondary)) {
            // The title takes the free width through weight, and offset moves the share button 12
            // dp to the right, into the row's end padding.
            Row(modifier = Modifier.padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(vertical = 12.dp),
                    text = meetupDetails.meetup.name.uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h3)

                IconButton(
                    onClick = onShareMeetupClicked,
                    modifier = Modifier.offset(x = 12.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_share_simple),
                        contentDescription = ""
                    )
                }
            }

            // Blank descriptions are skipped. Html.fromHtml parses the markup, and toString drops
            // the resulting spans, so tags affect only the text content and not its styling.
            meetupDetails.meetup.description.takeIf { it.isNotBlank() }?.let { description ->
                Text(
                    text = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString(),
                    modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 12.dp),
                    style = MaterialTheme.typography.subtitle2.copy(color = TextSecondary, fontWeight = FontWeight.Normal)
                )
            }

            // The whole avatar strip is a single transparent button, shown only when the attendees
            // list is non-empty.
            meetupDetails.attendees.takeIf { it.isNotEmpty() }?.let { attendees ->
                Button(
                    onClick = onViewAllAttendeesClicked,
                    modifier = Modifier.padding(start = 16.dp),
                    shape = RoundedCornerShape(25),
                    border = BorderStroke(0.dp, Color.Transparent),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(start = 8.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                ) {
                    // At most three avatars are drawn. The label after them reads
                    // numberOfAttendees/participantLimit, for example "12/20".
                    attendees.take(3).forEach { attendee ->
                        AsyncImage(
                            model = config?.buildFitUrl(24, 24, attendee.avatar.path ?: ""),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // The count comes from numberOfAttendees and not from the attendees list, so
                    // it can be larger than the number of avatars drawn.
                    Text(
                        text = "${meetupDetails.numberOfAttendees}/${meetupDetails.meetup.participantLimit}",
                        modifier = Modifier.padding(start = 4.dp),
                        style = MaterialTheme.typography.subtitle2
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // Managers never see this button, and neither does anyone while the meetup has no
            // upcoming dates.
            if (!isCurrentUserMeetupManager && meetupDetails.upcomingDates.isNotEmpty()) {
                val maxParticipants = meetupDetails.meetup.participantLimit
                val numberOfParticipants = meetupDetails.numberOfAttendees
                // isUserJoinedMeetup is checked first. With a limit of 20 and a count of 20, a
                // joined user gets ButtonPrimary and an enabled button, while a user who has not
                // joined gets ButtonCapacityReached and a disabled one.
                val buttonColors = if (isUserJoinedMeetup) {
                    ButtonDefaults.buttonColors(backgroundColor = ButtonPrimary)
                } else if (numberOfParticipants >= maxParticipants) {
                    ButtonDefaults.buttonColors(backgroundColor = ButtonCapacityReached)
                } else {
                    ButtonDefaults.buttonColors()
                }
                // Attending is possible only while the count is below maxParticipants; a joined user
                // can always leave.
                val isButtonEnabled = isUserJoinedMeetup || numberOfParticipants < maxParticipants
                // The labels follow the same order as the colours. The two uppercase() calls here
                // take no locale argument, so Kotlin uses the root locale for them.
                val buttonText = if (isUserJoinedMeetup) {
                    stringResource(id = R.string.meetup_button_attending)
                } else if (numberOfParticipants >= maxParticipants) {
                    stringResource(id = R.string.meetup_button_capacity).uppercase()
                } else {
                    stringResource(id = R.string.meetup_button_attend).uppercase()
                }

                // The callback receives the negation of the joined state: true asks to attend and
                // false asks to leave.
                ActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    colors = buttonColors,
                    text = buttonText,
                    enabled = isButtonEnabled,
                    onClick = { onAttendActionClicked.invoke(isUserJoinedMeetup.not()) }
                )
            }
        }
    }
}

/**
 * Shows the messages title, a show-all button, the first comments carried in meetupDetails or an
 * empty-state text, and a write button for registered users or managers.
 */
@Composable
private fun MeetupMessagesModule(
    meetupDetails: MeetupDetails,
    config: GlobalConfig?,
    isRegistered: Boolean,
    isMeetupManager: Boolean,
    onUserWillPostComment: () -> Unit,
    onViewAllCommentsClicked: () -> Unit,
    currentUserId: String,
    onUserProfileClicked: (userId: String) -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(color = SurfaceSecondary)) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 24.dp, top = 12.dp, end = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.weight(1f, fill = true),
                text = stringResource(id = R.string.meetup_title_messages).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3)

            // The show-all button exists only when there is at least one comment to show.
            if (meetupDetails.firstFourCommentsFromFirstPage.isNotEmpty()) {
                Button(
                    onClick = onViewAllCommentsClicked,
                    shape = RoundedCornerShape(25),
                    border = BorderStroke(0.dp, Color.Transparent),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
                ) {
                    Text(text = stringResource(id = R.string.button_show_all_comments))
                }
            }
        }

        Spacer(Modifier.height(4.dp))
        // Each comment shows its writer, who opens their profile unless it is the current user.
        meetupDetails.firstFourCommentsFromFirstPage.forEach { comment ->
            val creator = comment.creator
            // The click is disabled for a null creator and for the current user's own comments, so
            // the profile callback only receives other users' ids.
            Column(modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = creator != null && creator.id != currentUserId) { creator?.let { onUserProfileClicked(it.id) } }
                .padding(horizontal = 24.dp, vertical = 8.dp)) {
                // A comment with no creator shows an empty name line above its message.
                Text(text = creator?.fullName.orEmpty(), style = MaterialTheme.typography.subtitle2)
                Text(text = comment.message)
            }
        }

        // The empty-state text fades in or out when the comment list switches between empty and
        // non-empty, for example after a refresh.
        AnimatedVisibility(
            visible = meetupDetails.firstFourCommentsFromFirstPage.isEmpty(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Text(
                text = stringResource(id = R.string.empty_state_meetup_comment),
                modifier = Modifier.padding(horizontal = 24.dp)
            )
        }

        Spacer(Modifier.height(24.dp))

        // The trailing spacer sits inside the condition, so users who may not post get no extra
        // gap below the empty state or the list.
        if (isRegistered || isMeetupManager) {
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ButtonPrimary),
                text = stringResource(id = R.string.__button_label_wrtie_something),
                onClick = onUserWillPostComment
            )

            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Renders the creator row: an avatar with a captain ring and badge, a label, the name and an
 * optional nationality line. Tapping anywhere on the row reports the creator's id.
 */
@Composable
fun MeetupCreatorModule(
    meetupData: MeetupDetails,
    isCreatorCaptain: Boolean,
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    countryList: List<CountryData>,
    onMeetupCreatorClicked: (userId: String) -> Unit
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            // With no creator, the row still reacts to taps but calls nothing.
            meetupData.meetup.creator?.let { creator -> onMeetupCreatorClicked(creator.id) }
        }
        .padding(horizontal = 24.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically) {

        // The avatar is requested at its drawn size in pixels; for example, at density 3, 42 dp
        // gives 126 by 126.
        val widthPx = with(LocalDensity.current) { 42.dp.toPx().toInt() }
        val imageModel = config?.buildFitUrl(
            widthPx,
            widthPx,
            meetupData.meetup.creator?.avatar?.path ?: ""
        )

        // Without config, the avatar box is left out, and the text column moves to the row's start
        // apart from its own 15 dp padding.
        if (imageModel != null) {
            Box {
                AsyncImage(
                    model = imageModel,
                    contentDescription = null,
                    modifier = Modifier
                        .size(42.dp)
                        .border(2.dp, if (isCreatorCaptain) CaptainBorder else Color.White, CircleShape)
                        .clip(CircleShape)
                        .background(color = AvatarBackground),
                    contentScale = ContentScale.Crop
                )

                // The badge is placed at the bottom-end corner of the Box, overlapping the avatar.
                if (isCreatorCaptain) {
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

        Column(modifier = Modifier
            .padding(start = 15.dp)
            .weight(1f, fill = true)) {
            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                text = stringResource(id = R.string.meetup_title_creator).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.caption.copy(color = TextDisabled)
            )

            // A null or blank full name is replaced by the placeholder string, and either result
            // is uppercased with the default locale.
            Text(
                text = (meetupData.meetup.creator?.fullName.takeUnless { it.isNullOrBlank() }
                    ?: stringResource(id = R.string.account_settings_name__placeholder_for_null_name))
                    .uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.subtitle2)

            // The nationality line appears only when both the creator and the nationality are
            // present.
            meetupData.meetup.creator?.nationality?.let { nationality ->
                val isoCode = nationality.iso2
                // When getFlag returns a value, the line is that value followed by the country
                // name from countryList that matches on iso2, with the code used as the name when
                // no country matches. For example, "AT" with a list entry named Austria reads as
                // the flag value plus "AUSTRIA". With no flag, the line shows only the uppercased
                // code, or nothing when the code is null.
                val flag = getFlag(isoCode, blockedCountryFlags)
                val region = flag?.let {
                    val countryName = countryList.firstOrNull { country -> country.iso2 == isoCode }?.name ?: isoCode
                    "$it ${countryName?.uppercase()}"
                } ?: isoCode?.uppercase() ?: ""
                Text(
                    text = region,
                    style = MaterialTheme.typography.subtitle2.copy(fontSize = 14.sp))
            }
        }
    }
}
