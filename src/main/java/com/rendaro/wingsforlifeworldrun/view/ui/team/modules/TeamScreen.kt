/*
 * Compose screens for a team: a full-screen PIN entry dialog and a scrollable team detail page.
 * EnterPinScreen keeps the typed PIN in remembered state and passes it to PinField. PinField
 * captures keyboard input through a zero-size TextField and mirrors it in a row of PinDigit cells,
 * one of which shows a blinking cursor. TeamScreen decides membership by comparing the user's team
 * id with the shown team's id, then hands everything to TeamContent. TeamContent lays out the
 * header image, name, description, member preview, join button, captain, extra content and
 * donation card, and holds the join confirmation dialog flag in its own state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import android.graphics.Bitmap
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
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.KeyboardArrowRight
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
import com.rendaro.wingsforlifeworldrun.domain.model.TeamData
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.AccentColor
import com.rendaro.wingsforlifeworldrun.view.theme.DividerColor
import com.rendaro.wingsforlifeworldrun.view.theme.ScreenBackground
import com.rendaro.wingsforlifeworldrun.view.theme.SecondaryTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.SectionBackground
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.DonationCard
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatDescription
import com.rendaro.wingsforlifeworldrun.view.ui.common.selectImageClickable
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Full-screen dialog for entering a five-character PIN; the caller owns the loading flag and the
 * snackbar messages, and only receives the PIN through onPinEntered when the confirm button is
 * pressed.
 */
@Composable
fun EnterPinScreen(
    isLoading: Boolean,
    snackHostState: SnackbarHostState,
    onPinEntered: (String) -> Unit,
    dismissCallback: () -> Unit,
    topBarContent: @Composable () -> Unit
) {
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Remembered inside the dialog content, so the PIN starts empty whenever the dialog enters
        // composition again.
        var pin by remember { mutableStateOf("") }

        Box(
            Modifier
                .fillMaxSize()
                .background(SectionBackground)
        ) {
            Column(
                Modifier
                    .fillMaxSize()
            ) {
                // The caller's top bar is drawn first, above the title and description.
                topBarContent()

                Text(
                    stringResource(R.string.enter_pin_title).uppercase(Locale.getDefault()),
                    Modifier.padding(start = 24.dp, top = 60.dp, bottom = 16.dp),
                    style = MaterialTheme.typography.h3,
                )
                Text(
                    stringResource(R.string.enter_pin_description),
                    Modifier.padding(
                        start = 24.dp,
                        end = 24.dp,
                        bottom = 40.dp,
                    ),
                    style = MaterialTheme.typography.body1.copy(fontSize = 14.sp),
                )
                // PinField uses its default length of 5 and rejects longer edits, so pin never
                // holds more than five characters here.
                PinField(
                    pin = pin,
                    onValueChange = { pin = it },
                )

                Spacer(Modifier.height(75.dp))

                // Enabled only for five characters that parse as an Int: "12345" enables it,
                // "1234" fails the length check and "12a45" fails because toIntOrNull returns
                // null.
                ActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AccentColor),
                    text = stringResource(R.string.enter_pin_confirm),
                    enabled = pin.length == 5 && pin.toIntOrNull() != null,
                    isLoading = isLoading,
                ) {
                    // The raw string is passed on, so leading zeros survive: "00123" arrives as
                    // "00123", not 123.
                    onPinEntered(pin)
                }
            }

            // Declared after the Column inside the Box, so snackbars are drawn over the content,
            // anchored 12dp above the bottom edge.
            SnackbarHost(
                hostState = snackHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp),
            ) {
                Snackbar(it)
            }
        }
    }
}

/**
 * One PIN cell: the entered character, or a blinking cursor when it is the next cell to fill,
 * above a divider line.
 */
@Composable
private fun PinDigit(
    modifier: Modifier,
    label: String,
    isFocused: Boolean = false,
) {
    // Toggles between "" and "|"; starting empty means the first visible bar appears 350 ms after
    // the cell gains focus.
    var cursor by remember { mutableStateOf("") }

    // Blinks the cursor while this digit is the next one to be entered; relaunches on every toggle.
    LaunchedEffect(cursor, isFocused) {
        // When the cell is not focused the effect does nothing, which stops the blinking; the
        // stale cursor value is hidden because the label is shown instead.
        if (isFocused) {
            delay(350)
            // Changing cursor changes an effect key, so the effect restarts and schedules the next
            // toggle; one full blink cycle is 2 × 350 = 700 ms. Losing focus cancels the pending
            // delay.
            cursor = if (cursor.isEmpty()) {
                "|"
            } else {
                ""
            }
        }
    }

    Column(
        modifier = modifier,
    ) {
        // The focused cell's index equals pin.length, so its label would be empty anyway; showing
        // the cursor loses no character.
        Text(
            text = if (isFocused) { cursor } else { label },
            modifier = Modifier
                .padding(vertical = 8.dp)
                .align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.h2.copy(
                color = SecondaryTextColor,
                textAlign = TextAlign.Center,
            ),
        )
        Divider(color = DividerColor)
    }
}

/**
 * PIN input made of a hidden text field that holds the value and a row of cells that only display
 * it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun PinField(
    length: Int = 5,
    pin: String,
    onValueChange: (String) -> Unit,
) {
    // Shared by the hidden field, every cell's click handler and the start-up effect below, so any
    // of them can move focus to the same field.
    val focusRequester = remember { FocusRequester() }
    // May be null, which is why show() is called through a safe call below.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Invisible field that receives the keyboard input shown by the digits below.
    TextField(
        value = pin, onValueChange = {
            if (it.length <= length) {
                // Edits longer than length are dropped whole, not cut: pasting "123456" into an
                // empty field leaves pin unchanged. The field shows whatever pin the caller passes
                // back.
                onValueChange(it)
            }
        },
        modifier = Modifier
            .size(0.dp)
            .focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
    )
    // Cells are 40dp wide and spread evenly between 40dp side paddings. For pin "12", cells 0 and
    // 1 show "1" and "2", cell 2 blinks, and cells 3 and 4 are empty; with five characters no cell
    // has focus.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, end = 40.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        (0 until length).map { index ->
            PinDigit(
                modifier = Modifier
                    .width(40.dp)
                    .composed {
                        // Built inside composed so remember gets its own interaction source per
                        // cell; indication = null removes the ripple. Tapping any cell focuses the
                        // hidden field and asks for the keyboard.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            focusRequester.requestFocus()
                            keyboardController?.show()
                        }
                    },
                label = pin.getOrNull(index)?.toString() ?: "",
                isFocused = pin.length == index,
            )
        }
    }

    // Keyed on Unit, so it runs once when PinField enters composition and, after a 50 ms delay,
    // moves focus to the hidden field so typing lands there without a tap.
    LaunchedEffect(Unit) {
        delay(50)
        focusRequester.requestFocus()
    }
}

/**
 * Scrollable team page body. Optional callbacks default to null; a null callback makes the
 * matching button do nothing, and a null onImageSelected turns off header image selection.
 */
@Composable
fun TeamContent(
    config: GlobalConfig?,
    teamData: TeamData,
    userTeamId: String?,
    isMember: Boolean,
    isCaptain: Boolean,
    shouldJoinTeam: Boolean,
    timestamp: Long,
    blockedCountryFlags: List<String>,
    getDonateUrl: (String) -> String,
    onUserDonated: () -> Unit,
    onOptionsClicked: (() -> Unit)? = null,
    onEditTeamClicked: (() -> Unit)? = null,
    onTeamMembersClicked: () -> Unit,
    onUserWillJoinTeam: (() -> Unit)? = null,
    onEditCaptainClicked: (() -> Unit)? = null,
    onViewFeedClicked: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onImageSelected: ((String, Bitmap, ImageType) -> Unit)? = null,
    additionalContent: (@Composable () -> Unit)? = null,
) {
    // Set when a user who already belongs to some team (non-null userTeamId) tries to join;
    // onDismiss resets it.
    var showJoinTeamDialog by remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(SectionBackground)
        ) {
            // Screen width in pixels: a 360dp wide screen at density 3 gives 1080 px.
            val imageWidth = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
            // With the same ratio as the Image below: 1080 / 1.7772512 ≈ 607.7, which becomes 607
            // after toInt in the URL request.
            val imageHeight = imageWidth / 1.7772512f
            // Null when config is null, and then no header image is drawn at all.
            val imageUrl = config?.getImageUrl(imageWidth.toInt(), imageHeight.toInt(), teamData.team.image.id)

            if (imageUrl != null) {
                // The header is tappable only when a callback exists and the viewer is captain;
                // the chosen bitmap is sent with the team id and ImageType.Header. In every other
                // case a plain Modifier adds no click behaviour.
                val selectModifier = onImageSelected?.let { onSelected ->
                    if (isCaptain) {
                        Modifier.selectImageClickable { bitmap ->
                            onSelected(teamData.team.id, bitmap, ImageType.Header)
                        }
                    } else {
                        Modifier
                    }
                } ?: Modifier
                // Uses the same aspect ratio as the pixel size requested above, so the requested
                // image matches the box it is shown in.
                Image(
                    painter = rememberImagePainter(imageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7772512f)
                        .then(selectModifier),
                    contentScale = ContentScale.Fit,
                )
            }
            Column(
                Modifier
                    .padding(vertical = 16.dp)
                    .background(SectionBackground)
            ) {
                Row(
                    Modifier
                        .padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        teamData.team.name.uppercase(Locale.getDefault()),
                        Modifier
                            .weight(1f)
                            .padding(vertical = 12.dp),
                        style = MaterialTheme.typography.h3,
                    )
                    // The captain gets an edit button calling onEditTeamClicked; a member who is
                    // not captain gets the same icon calling onOptionsClicked; anyone else sees no
                    // button.
                    if (isCaptain) {
                        OutlinedButton(
                            onClick = {
                                onEditTeamClicked?.invoke()
                            },
                            modifier = Modifier.offset(x = 10.dp),
                            shape = RoundedCornerShape(25),
                            border = BorderStroke(0.dp, Color.Transparent),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                        ) {
                            Icon(Icons.Outlined.Edit, contentDescription = "")
                        }
                    } else if (isMember) {
                        IconButton(
                            onClick = {
                                onOptionsClicked?.invoke()
                            },
                            modifier = Modifier.offset(x = 12.dp),
                        ) {
                            Icon(Icons.Outlined.Edit, contentDescription = "")
                        }
                    }
                }
                // Shown only when the description is non-null and not blank, after passing through
                // formatDescription.
                teamData.team.description?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = formatDescription(it),
                        Modifier.padding(
                            start = 24.dp,
                            top = 4.dp,
                            end = 24.dp,
                            bottom = 12.dp),
                        style = MaterialTheme.typography.h5.copy(
                            color = SecondaryTextColor,
                            fontWeight = FontWeight.ExtraLight,
                        ),
                    )
                }
                // Hidden when memberCount is zero or less. The label uses the team's memberCount,
                // not the size of the members list, which only supplies avatars.
                teamData.team.memberCount.takeIf { it > 0 }?.let { memberCount ->
                    OutlinedButton(
                        onClick = onTeamMembersClicked,
                        modifier = Modifier.padding(start = 16.dp),
                        shape = RoundedCornerShape(25),
                        border = BorderStroke(0.dp, Color.Transparent),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                        contentPadding = PaddingValues(start = 8.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The avatar size in pixels is used only to request image URLs; the
                            // avatars are still drawn at 24dp.
                            val avatarSize = with(LocalDensity.current) { 24.dp.toPx() }.toInt()
                            // Up to three overlapping member avatars.
                            teamData.members
                                .mapNotNull { member -> config?.getImageUrl(avatarSize, avatarSize, member.image.id) }
                                .take(3)
                                .takeIf { it.isNotEmpty() }
                                ?.let { avatarUrls ->
                                    Box {
                                        // Each avatar starts 12dp after the previous one and is
                                        // 24dp wide, so they overlap by half: offsets 0, 12 and
                                        // 24dp give a 48dp strip. Members without a URL are
                                        // skipped, and with a null config there are no avatars at
                                        // all.
                                        var startPadding = 0.dp
                                        for (avatarUrl in avatarUrls) {
                                            Image(
                                                painter = rememberImagePainter(avatarUrl),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .padding(start = startPadding)
                                                    .clip(CircleShape)
                                                    .size(24.dp),
                                                contentScale = ContentScale.Fit,
                                            )
                                            startPadding += 12.dp
                                        }
                                    }
                                    // The gap before the count text appears only when at least one
                                    // avatar was drawn.
                                    Spacer(Modifier.width(8.dp))
                                }
                            Text(
                                stringResource(R.string.team_members_count, memberCount).uppercase(Locale.getDefault()),
                                Modifier.padding(end = 8.dp),
                                style = MaterialTheme.typography.h5,
                            )
                            Icon(
                                Icons.Outlined.KeyboardArrowRight,
                                "",
                                Modifier.size(10.dp),
                                tint = AccentColor,
                            )
                        }
                    }
                }
                // The join section appears only when the viewer is not a member of this team, so a
                // non-null userTeamId here means another team.
                if (!isMember) {
                    // Runs on entry and whenever shouldJoinTeam changes. When it is true, it takes
                    // the same branch as the button below: confirmation dialog for users already
                    // in a team, direct join callback otherwise.
                    LaunchedEffect(shouldJoinTeam) {
                        if (shouldJoinTeam) {
                            if (userTeamId != null) {
                                showJoinTeamDialog = true
                            } else {
                                onUserWillJoinTeam?.invoke()
                            }
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    // The label differs for captains, but the click logic is the same for both.
                    ActionButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(bottom = 8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AccentColor),
                        text = stringResource(if (isCaptain) R.string.join_team_captain else R.string.join_team),
                    ) {
                        if (userTeamId != null) {
                            showJoinTeamDialog = true
                        } else {
                            onUserWillJoinTeam?.invoke()
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        // The captain section and its 16dp gap below appear only when the team has a captain;
        // without one, nothing takes their place.
        teamData.team.captain?.let { captain ->
            TeamMemberContent(
                config,
                blockedCountryFlags,
                captain,
                true,
                isCaptain,
                onEditCaptainClicked,
                false,
            )
            Spacer(Modifier.height(16.dp))
        }
        // Caller-supplied content sits between the captain section and the donation card.
        additionalContent?.invoke()

        // The donate URL is built lazily through a lambda from the team's donationId, not computed
        // during composition.
        DonationCard(
            R.string.team_donation_title,
            teamData.team.donationData,
            { getDonateUrl(teamData.team.donationId) },
            onUserDonated,
        )
        Spacer(Modifier.height(16.dp))
    }

    // Drawn outside the scrolling Column, so the dialog does not depend on the scroll position.
    if (showJoinTeamDialog) {
        ConfirmationDialog(
            title = stringResource(R.string.join_team_dialog_title),
            subtitle = stringResource(R.string.join_team_dialog_message),
            confirmText = stringResource(R.string.join_team_dialog_confirm),
            dismissText = stringResource(R.string.cancel),
            onConfirm = { onUserWillJoinTeam?.invoke() },
            onDismiss = { showJoinTeamDialog = false }
        )
    }
}

/**
 * Full team screen: the caller's top bar above TeamContent on the screen background. Membership is
 * derived here: with userTeamId "a" and team id "a" the viewer is a member; with null they are
 * not, and joining goes straight to onUserWillJoinTeam.
 */
@Composable
fun TeamScreen(
    config: GlobalConfig?,
    teamData: TeamData,
    userTeamId: String?,
    isCaptain: Boolean,
    shouldJoinTeam: Boolean,
    timestamp: Long,
    blockedCountryFlags: List<String>,
    getDonateUrl: (String) -> String,
    onUserDonated: () -> Unit,
    onEditTeamClicked: () -> Unit,
    onTeamMembersClicked: () -> Unit,
    onUserWillJoinTeam: () -> Unit,
    onEditCaptainClicked: () -> Unit,
    onViewFeedClicked: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onImageSelected: (String, Bitmap, ImageType) -> Unit,
    topBarContent: @Composable () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(ScreenBackground)
    ) {
        // The top bar sits outside TeamContent's scrolling Column, so it stays in place while the
        // page scrolls.
        Surface(color = SectionBackground) {
            topBarContent()
        }
        TeamContent(
            config = config,
            teamData = teamData,
            userTeamId = userTeamId,
            isMember = userTeamId == teamData.team.id,
            isCaptain = isCaptain,
            shouldJoinTeam = shouldJoinTeam,
            timestamp = timestamp,
            blockedCountryFlags = blockedCountryFlags,
            getDonateUrl = getDonateUrl,
            onUserDonated = onUserDonated,
            onEditTeamClicked = onEditTeamClicked,
            onTeamMembersClicked = onTeamMembersClicked,
            onUserWillJoinTeam = onUserWillJoinTeam,
            onEditCaptainClicked = onEditCaptainClicked,
            onViewFeedClicked = onViewFeedClicked,
            onUserWillPostComment = onUserWillPostComment,
            onImageSelected = onImageSelected,
        )
    }
}
