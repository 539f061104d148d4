/*
 * Renders a team's detail page and the PIN dialog used to join teams that need a PIN. TeamScreen
 * draws the top bar and hands the body to TeamContent, wrapping its join callback. For access type
 * 1 that wrapper opens EnterPinScreen; otherwise it reports the join with an empty PIN.
 * TeamContent lays out the header image, name, description, member preview, join button, captain,
 * feed preview and donation card, and may show a switch-team confirmation before calling the join
 * callback. EnterPinScreen keeps the typed PIN in its own state and feeds it to PinField, which
 * pairs a hidden TextField with PinDigit boxes that only display its characters.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import android.graphics.Bitmap
import android.text.Html
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowForwardIos
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberImagePainter
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.DonationCard
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.ui.team.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.util.ImageType
import com.rendaro.wingsforlifeworldrun.util.imagePicker
import kotlinx.coroutines.delay
import java.util.Locale
import model.TeamDetails
import com.rendaro.wingsforlifeworldrun.view.theme.BackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.DividerColor
import com.rendaro.wingsforlifeworldrun.view.theme.PrimaryColor
import com.rendaro.wingsforlifeworldrun.view.theme.ScreenBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.TextColor

/**
 * Full-screen dialog for typing a team PIN. The confirm button passes the current value to
 * onPinEntered but does not close the dialog itself. Closing is left to the caller through
 * onCloseClicked or the top bar content.
 */
@Composable
fun EnterPinScreen(
    isVisible: Boolean,
    snackbarHostState: SnackbarHostState,
    onPinEntered: (String) -> Unit,
    onCloseClicked: () -> Unit,
    topBarContent: @Composable () -> Unit,
) {
    // usePlatformDefaultWidth = false lets the content take the whole window instead of the
    // platform's default dialog width, matching the fillMaxSize box below.
    Dialog(
        onDismissRequest = onCloseClicked,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The PIN is held inside the Dialog's content, so it is discarded when TeamScreen stops
        // composing EnterPinScreen, and a reopened dialog starts with an empty PIN.
        var pinValue by remember {
            mutableStateOf("")
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColor)
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                topBarContent()
                val enterLabel = stringResource(R.string.title__enter_team_pin).uppercase(Locale.getDefault())
                Text(
                    text = enterLabel,
                    modifier = Modifier.padding(start = 24.dp, top = 60.dp, bottom = 16.dp),
                    style = MaterialTheme.typography.h3
                )

                val labelSpport = stringResource(R.string.team_pin_selected__supporting_text)
                Text(
                    text = labelSpport,
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 40.dp),
                    style = MaterialTheme.typography.body1.copy(fontSize = 14.sp)
                )

                // PinField reports each accepted edit and pinValue is written back, so the field
                // always displays exactly what is stored here.
                PinField(
                    pin = pinValue,
                    onChange = {
                        pinValue = it
                    },
                )

                Spacer(modifier = Modifier.height(75.dp))
                // The button is enabled only for exactly five characters that parse as an Int. For
                // example, "12345" passes, "1234" fails on length, and "12a45" fails toIntOrNull.
                // Five matches PinField's default length, which already caps the input.
                val isEnabled = pinValue.length == 5 && pinValue.toIntOrNull() != null
                // The caller's isVisible flag is passed as showLoader, so the parent decides when
                // this button shows its loader.
                ButtonFactory.PrimaryLarge(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = PrimaryColor),
                    enabled = isEnabled,
                    showLoader = isVisible,
                    label = stringResource(id = R.string.login_email_placeholder__button_label),
                    onClick = {
                        onPinEntered(pinValue);
                    }
                )
            }
            // The host is placed last in the Box and aligned to the bottom, so snackbars from the
            // caller-owned snackbarHostState draw over the form.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp),
                snackbar = { data ->
                    Snackbar(snackbarData = data)
                }
            )
        }
    }
}


/**
 * Displays one PIN slot above a divider: either its character, or a blinking bar while it is the
 * next slot to fill.
 */
@Composable
private fun PinDigit(
    modifier: Modifier,
    text: String,
    isHighlighted: Boolean = false,
) {
    // Local toggle for the cursor glyph. It alternates between "|" and "" and is shown instead of
    // text only while the slot is highlighted.
    var pinText by remember { mutableStateOf("") }

    // Restarts on every change of pinText, so the cursor keeps blinking while highlighted
    LaunchedEffect(pinText, isHighlighted) {
        // Every 350 ms the toggle flips, which changes an effect key and relaunches the effect,
        // producing the blink loop. When isHighlighted turns false, the relaunched effect ends
        // without flipping, so the blinking stops.
        if (isHighlighted) {
            delay(350)
            pinText = if (pinText.isEmpty()) "|" else ""
        }
    }
    Column(
        modifier = modifier
    ) {
        Text(
            if (isHighlighted) pinText else text,
            modifier = Modifier
                .padding(vertical = 8.dp)
                .align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.h2.copy(
                color = TextColor,
                textAlign = TextAlign.Center
            )
        )
        Divider(
            color = DividerColor
        )
    }
}


/**
 * Scrolling body of a team page whose sections depend on the flags passed in.
 * isUserMemberOfSomeTeam and isTeamCaptain choose the header action, whether the join button
 * appears, and whether the feed offers posting. Nullable callbacks are called with ?.invoke, so
 * leaving one out turns its button into a no-op.
 */
@Composable
fun TeamContent(
    config: GlobalConfig?,
    teamData: TeamDetails,
    userId: String?,
    isTeamCaptain: Boolean,
    isUserMemberOfSomeTeam: Boolean,
    blockedCountryFlags: List<String>,
    getDonateUrl: (String) -> String,
    onUserDonated: () -> Unit,
    onMoreClicked: (() -> Unit)? = null,
    onEditTeamClicked: (() -> Unit)? = null,
    onTeamMembersClicked: () -> Unit,
    onUserWillJoinTeam: (() -> Unit)? = null,
    onEditCaptainClicked: (() -> Unit)? = null,
    onViewFeedClicked: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onImageSelected: ((Bitmap, ImageType) -> Unit)? = null,
    topBarContent: (@Composable () -> Unit)? = null,
) {
    // Controls the switch-team ConfirmationDialog drawn after the scrolling column. The join
    // button sets it when a userId is known, and the dialog's dismiss action clears it.
    var isJoinTeamVisible: Boolean by remember {
        mutableStateOf(false)
    }
    val scrollState = rememberScrollState();
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(BackgroundColor)
        ) {
            // header
            val headerWidth = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
            // Computes the header height in pixels from the screen width and the same ratio used
            // by aspectRatio below. For example, a 360 dp screen at density 3 is 1080 px wide, and
            // 1080 / 1.7772512 ≈ 607.7, which is sent as 607 after toInt.
            val headerHeight = headerWidth / 1.7772512f
            // The image URL is requested at the exact pixel size computed above. With a null
            // config there is no URL, and the whole header image is skipped.
            val headerUrl = config?.imageUrl(
                headerWidth.toInt(),
                headerHeight.toInt(),
                teamData.team.headerImage.id
            )
            if (headerUrl != null) {
                // There are three outcomes here. No callback gives null; a member gets a picker
                // that reports the chosen bitmap as ImageType.Header; anyone else gets a plain
                // Modifier. Both non-picker cases become a no-op through the ?: Modifier fallback
                // in then.
                val imagePickerModifier = if (onImageSelected == null) {
                    null
                } else if (isUserMemberOfSomeTeam) {
                    Modifier.imagePicker { bitmap ->
                        onImageSelected(bitmap, ImageType.Header)
                    }
                } else {
                    Modifier
                }
                // ContentScale.Crop combined with aspectRatio fills the fixed-ratio box, cropping
                // any part of the image that does not fit that ratio.
                Image(
                    painter = rememberImagePainter(data = headerUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7772512f)
                        .then(imagePickerModifier ?: Modifier),
                    contentScale = ContentScale.Crop
                )
            }
            Column(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .background(BackgroundColor)
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // name
                    Text(
                        teamData.team.name.uppercase(Locale.getDefault()),
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 12.dp),
                        style = MaterialTheme.typography.h3
                    )

                    // edit
                    if (isUserMemberOfSomeTeam) {
                        // The edit button is shown to any user with isUserMemberOfSomeTeam.
                        // Because it is checked before the captain branch, a captain who also has
                        // that flag sees the edit button and not the overflow icon. The positive x
                        // offset shifts the button toward the row's end padding.
                        OutlinedButton(
                            onClick = {
                                onEditTeamClicked?.invoke()
                            },
                            modifier = Modifier.offset(x = 10.dp),
                            shape = RoundedCornerShape(25),
                            border = BorderStroke(0.dp, Color.White),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.Edit,
                                contentDescription = null,
                                tint = PrimaryColor
                            )
                        }
                    } else if (isTeamCaptain) {
                        // The overflow icon appears only for a captain whose
                        // isUserMemberOfSomeTeam is false. It forwards to onMoreClicked, which
                        // TeamScreen's call does not pass, so on that screen tapping it does
                        // nothing.
                        IconButton(
                            onClick = {
                                onMoreClicked?.invoke()
                            },
                            modifier = Modifier.offset(x = 12.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.MoreVert,
                                contentDescription = null,
                                tint = PrimaryColor
                            )
                        }
                    }
                }

                // desc
                teamData.team.description?.let { desc ->
                    if (desc.isNotBlank()) {
                        // Html.fromHtml parses the description as HTML, and toString keeps only
                        // its text. Tags and entities are resolved, but any styling is dropped.
                        // Blank descriptions were already filtered out above.
                        Text(
                            Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY).toString(),
                            modifier = Modifier
                                .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 12.dp),
                            style = MaterialTheme.typography.h5.copy(
                                color = TextColor,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }

                // members
                teamData.team.memberCount.toInt().let { count ->
                    if (count > 0) {
                        // The members chip appears only when memberCount converts to a positive
                        // Int; a count of zero hides the chip entirely.
                        OutlinedButton(
                            onClick = onTeamMembersClicked,
                            modifier = Modifier.padding(start = 16.dp),
                            shape = RoundedCornerShape(25),
                            border = BorderStroke(0.dp, Color.White),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                            contentPadding = PaddingValues(start = 8.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                val avatarSize = 24.dp
                                // The avatar size is converted to whole pixels so the image URLs
                                // request the size actually drawn.
                                val avatarPx = with(LocalDensity.current) { avatarSize.toPx() }.toInt()
                                // Members whose URL cannot be built are dropped, and at most three
                                // are kept. An empty result becomes null, so no avatar box or
                                // spacer is drawn; this is always the case when config is null.
                                val avatars = teamData.members
                                    .mapNotNull { member -> config?.imageUrl(avatarPx, avatarPx, member.avatar.id) }
                                    .take(3)
                                    .takeIf { it.isNotEmpty() }
                                if (avatars != null) {
                                    Box {
                                        // Avatars overlap, each one shifted 12dp further right
                                        var offset = 0.dp
                                        avatars.forEach { url ->
                                            Image(
                                                painter = rememberImagePainter(data = url),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .padding(start = offset)
                                                    .clip(CircleShape)
                                                    .size(avatarSize),
                                                contentScale = ContentScale.Crop
                                            )
                                            // The offset grows after each avatar is drawn. Three
                                            // avatars therefore get start paddings of 0, 12 and 24
                                            // dp, and the stack spans 48 dp, with each 24 dp
                                            // circle half covered by the next.
                                            offset += 12.dp
                                        }
                                    }
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                                // count fills the string's placeholder, and the whole label is
                                // uppercased in the default locale, like the other headings here.
                                Text(
                                    stringResource(R.string.contents__1_s_members, count).uppercase(Locale.getDefault()),
                                    modifier = Modifier.padding(end = 8.dp),
                                    style = MaterialTheme.typography.h5
                                )
                                Icon(
                                    imageVector = Icons.Outlined.ArrowForwardIos,
                                    contentDescription = "",
                                    modifier = Modifier.size(10.dp),
                                    tint = PrimaryColor
                                )
                            }
                        }
                    }
                }

                // join
                if (!isTeamCaptain) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // The join button is hidden for captains. Members see the become-member label
                    // and everyone else sees the join label, but both follow the same click path.
                    ButtonFactory.PrimaryLarge(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(bottom = 8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = PrimaryColor),
                        label = stringResource(
                            if (isUserMemberOfSomeTeam) R.string.team_captain__become_a_member
                            else R.string.your_team__button_label_join_team
                        ),
                        onClick = {
                            if (userId != null) {
                                // With a known userId, the user must first confirm a team switch
                                // in the dialog below. With a null userId, the join callback runs
                                // directly.
                                isJoinTeamVisible = true
                            } else {
                                onUserWillJoinTeam?.invoke()
                            }
                        }
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))

        // captain
        teamData.team.captain?.let { captain ->
            TeamMemberItem(
                config,
                blockedCountryFlags,
                captain,
                true,
                isUserMemberOfSomeTeam,
                onEditCaptainClicked,
                false
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Draws the optional top bar between the captain and the feed. TeamScreen passes null, so
        // nothing is drawn here on that screen.
        topBarContent?.invoke()

        // feed
        val canPost = isTeamCaptain || isUserMemberOfSomeTeam
        // The feed section appears when there are comments to preview or when the user can post.
        // With neither, both the section and its trailing spacer are left out.
        if (teamData.comments.isNotEmpty() || canPost) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(BackgroundColor)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .padding(start = 24.dp, top = 12.dp, end = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.team_feed__title).uppercase(Locale.getDefault()),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.h3
                    )
                    // The arrow that opens the full feed through onViewFeedClicked appears only
                    // when comments exist.
                    if (teamData.comments.isNotEmpty()) {
                        OutlinedButton(
                            onClick = onViewFeedClicked,
                            shape = RoundedCornerShape(25),
                            border = BorderStroke(0.dp, Color.White),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.ArrowForwardIos,
                                contentDescription = null,
                                modifier = Modifier.size(10.dp),
                                tint = PrimaryColor
                            )
                        }
                    }
                }
                if (teamData.comments.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    // Every comment in teamData is rendered in preview mode, and no limit on their
                    // number is applied here.
                    teamData.comments.forEach { comment ->
                        TeamCommentItem(
                            config = config,
                            comment = comment,
                            isPreview = true
                        )
                    }
                } else {
                    // Without comments, this description text fills the section. This branch is
                    // only reached when canPost is true, because the outer check needs either
                    // comments or posting rights.
                    Text(
                        stringResource(R.string.team_captain__team_captain_team_captain_description),
                        modifier = Modifier.padding(horizontal = 24.dp),
                        style = MaterialTheme.typography.h5.copy(
                            color = TextColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // The write button mirrors the outer canPost check, so a viewer who sees only
                // previews gets no posting entry point.
                if (canPost) {
                    ButtonFactory.PrimaryLarge(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = PrimaryColor),
                        label = stringResource(R.string.__button_label_wrtie_something),
                        onClick = onUserWillPostComment
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The URL is passed as a lambda, so getDonateUrl runs with the team's donationId only when
        // DonationCard calls it.
        DonationCard(
            stringResID = R.string.content__description_team_donation,
            textToDonate = teamData.team.donationText,
            url = { getDonateUrl(teamData.team.donationId) },
            onUserDonated = onUserDonated,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    // switch team
    if (isJoinTeamVisible) {
        // The dialog is drawn outside the scrolling column, so it does not scroll with the page.
        // Confirming forwards to onUserWillJoinTeam; only the dismiss action resets
        // isJoinTeamVisible here.
        ConfirmationDialog(
            stringResource(R.string.your_team__title_switch_teams),
            stringResource(R.string.your_team__description_switch_teams),
            stringResource(R.string.your_team__switch_teams_button),
            stringResource(R.string.account_settings__button_label),
            {
                onUserWillJoinTeam?.invoke()
            },
            {
                isJoinTeamVisible = false
            }
        )
    }
}

/**
 * Entry composable that connects a team page to the PIN flow. It derives the captain flag and
 * wraps the join callback so PIN teams open EnterPinScreen. Joins are reported through
 * onUserWillJoinTeam with either the typed PIN or an empty string. isPinShown and
 * joinWithPinSnackHostState go to the PIN dialog for its loader and snackbar messages.
 */
@Composable
fun TeamScreen(
    config: GlobalConfig?,
    teamData: TeamDetails,
    userId: String?,
    isUserMemberOfSomeTeam: Boolean,
    blockedCountryFlags: List<String>,
    getDonateUrl: (String) -> String,
    onUserDonated: () -> Unit,
    onEditTeamClicked: () -> Unit,
    onTeamMembersClicked: () -> Unit,
    onUserWillJoinTeam: (String) -> Unit,
    onEditCaptainClicked: () -> Unit,
    onViewFeedClicked: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onImageSelected: (Bitmap, ImageType) -> Unit,
    topBarContent: @Composable () -> Unit,
    isPinShown: Boolean,
    joinWithPinSnackHostState: SnackbarHostState,
    joinWithPinTopBarContent: @Composable (() -> Unit) -> Unit,
) {
    // True while EnterPinScreen is shown. The wrapped join callback sets it, and either the
    // dialog's close request or the close lambda given to joinWithPinTopBarContent clears it.
    var isPinEntryVisible: Boolean by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackgroundColor)
    ) {
        // The top bar is drawn once, above the content, on BackgroundColor. TeamContent receives
        // null for its own top bar slot, so the bar is not drawn twice.
        Surface(color = BackgroundColor) {
            topBarContent()
        }
        // The captain flag comes from comparing the team captain's id with userId.
        var isTeamCaptain = teamData.team.captain?.id == userId
        TeamContent(
            config = config,
            teamData = teamData,
            userId = userId,
            isTeamCaptain = isTeamCaptain,
            isUserMemberOfSomeTeam = isUserMemberOfSomeTeam,
            blockedCountryFlags = blockedCountryFlags,
            getDonateUrl = getDonateUrl,
            onUserDonated = onUserDonated,
            onEditTeamClicked = onEditTeamClicked,
            onTeamMembersClicked = onTeamMembersClicked,
            onUserWillJoinTeam = {
                // Teams with access type 1 are joined by entering a PIN
                if (teamData.team.accessType == 1) {
                    isPinEntryVisible = true
                } else {
                    // Other access types join without a PIN, which is signalled to the caller by
                    // an empty string.
                    onUserWillJoinTeam("")
                }
            },
            onEditCaptainClicked = onEditCaptainClicked,
            onViewFeedClicked = onViewFeedClicked,
            onUserWillPostComment = onUserWillPostComment,
            onImageSelected = onImageSelected,
            topBarContent = null,
        )
    }
    // A submitted PIN is forwarded to onUserWillJoinTeam while the dialog stays open, and
    // isPinShown from the caller drives its loader.
    if (isPinEntryVisible) {
        EnterPinScreen(
            isVisible = isPinShown,
            snackbarHostState = joinWithPinSnackHostState,
            onPinEntered = {
                onUserWillJoinTeam(it)
            },
            onCloseClicked = {
                isPinEntryVisible = false
            }) {
            // The top bar receives a close action that hides the dialog, with the same effect as
            // onCloseClicked.
            joinWithPinTopBarContent {
                isPinEntryVisible = false
            }
        }
    }
}

/**
 * PIN input with five slots by default. A zero-size TextField owns the focus, the keyboard and the
 * text, while a row of PinDigit boxes shows one character each. Tapping any box refocuses the
 * hidden field and opens the keyboard.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PinField(
    length: Int = 5,
    pin: String,
    onChange: (pin: String) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Invisible input field; the digits below only display its content
    TextField(
        value = pin,
        onValueChange = {
            if (it.length <= length) {
                // Values longer than length are rejected rather than trimmed, so typing a sixth
                // digit leaves the first five unchanged. A number keyboard is requested, but the
                // characters themselves are not checked here.
                onChange(it)
            }
        },
        modifier = Modifier
            .size(0.dp)
            .focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
    )
    // Slot index shows the character at that position, or nothing. The slot whose index equals
    // pin.length blinks as the next one to fill. For example, with "12", slots 0 and 1 show 1 and
    // 2 and slot 2 blinks; with all five digits entered, no slot blinks.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, end = 40.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        (0 until length).map { index ->
            PinDigit(
                modifier = Modifier
                    .width(40.dp)
                    .composed {
                        // composed gives each box's modifier its own composition scope, so
                        // remember keeps one interaction source per box. indication = null removes
                        // the press ripple.
                        clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // The hidden field gets focus first, and the keyboard is shown
                            // explicitly, since focus alone may not bring it up after it was
                            // closed.
                            focusRequester.requestFocus()
                            keyboardController?.show()
                        }
                    },
                text = pin.getOrNull(index)?.toString() ?: "",
                isHighlighted = pin.length == index,
            )
        }
    }
    // Runs once, on first composition, after the TextField and its focusRequester modifier are in
    // place. The field is therefore focused as soon as the PIN screen opens.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
