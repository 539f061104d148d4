/*
 * Renders a user's profile. UserProfileScreen reads the view model's state and three paging flows,
 * starts effects keyed on loading, error, user id, action and profile, and hosts a NavHost whose
 * graph builder receives that shared state. UserProfileDetailScreen lays out one list item per
 * entry in the data's sections, and HeaderUserProfile stacks a header image under a white column
 * holding the avatar and info row. A remembered index links the ticket pager to the header, so the
 * page on screen picks the start number and category shown. Saveable flags drive the error
 * dialogs, and a separate state value drives the full-screen image overlay.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.domain.util.appendAccessToken
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfile
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.RunSessionItem
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.countryFlagEmoji
import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareText
import com.rendaro.wingsforlifeworldrun.view.ui.donation.DonationCard
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.CurrentGoalContent
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamItemView
import goal.UserGoalProvider
import java.util.Locale

/**
 * Avatar size in dp, used both for the layout and, converted to pixels, as the square size
 * requested from buildFitUrl.
 */
private val ImageHeight = 100.dp

/**
 * Height of the header image and also the top padding of the info column in HeaderUserProfile, so
 * the white column starts exactly where the image ends.
 */
private val HeaderTopOffset = 200.dp

/**
 * Loads the header image at the on-screen pixel size, cropped to fill a full-width strip
 * HeaderTopOffset tall; without an image id or config the model is null and no URL is built.
 */
@Composable
private fun BackgroundUserProfileHeader(
    config: GlobalConfig?,
    headerImageId: String?,
    onClick: (() -> Unit)? = null,
) {
    // Screen width from the configuration, an int in dp, converted to pixels below.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val density = LocalDensity.current
    // The width goes in as the screen width converted to pixels, and the height as HeaderTopOffset
    // converted to pixels. At density 3, for example, 200.dp becomes a height of 600.
    val screenHeightPx = with(density) { HeaderTopOffset.toPx() }

    val imageUrl = if (headerImageId != null && config != null) {
        // Width is rounded with roundToPx while height is truncated by toInt; at density 2.625 a
        // 411 dp screen gives 1079 px wide (1078.875 rounded) and 200.dp gives 525 px high.
        config.buildFitUrl(with(density) { screenWidthDp.dp.roundToPx() }, screenHeightPx.toInt(), headerImageId)
    } else {
        null
    }

    val placeholder = painterResource(R.drawable.account_header_image_placeholder)

    // The header is clickable even when onClick is null.
    val clickableModifier: Modifier = Modifier
        .height(HeaderTopOffset)
        .fillMaxWidth()
        .clickable {
            // With a null onClick a tap is consumed but nothing happens.
            onClick?.invoke()
        }
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = clickableModifier,
        placeholder = placeholder,
        contentScale = ContentScale.Crop,
    )
}


/**
 * Layers two children in a Box: the background header first, then a column padded down by
 * HeaderTopOffset. Parameters are passed on under other names: list becomes the info view's
 * subHeadline, startNumber its lastName, subHeadline its subHeadline2 and foundInCountry its text.
 */
@Composable
fun HeaderUserProfile(
    context: Context,
    modifier: Modifier = Modifier,
    headerImageId: String?,
    avatarImageId: String?,
    isCaptain: Boolean,
    name: String?,
    startNumber: String? = null,
    subHeadline: String?,
    foundInCountry: String?,
    showDivider: Boolean? = false,
    config: GlobalConfig?,
    list: List<String>?,
    onHeaderImageClick: (() -> Unit)? = null,
    onAvatarClick: (() -> Unit)? = null,
    onProfileClick: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier
    ) {
        BackgroundUserProfileHeader(
            config = config,
            headerImageId = headerImageId,
            onClick = onHeaderImageClick,
        )
        Column(
            modifier = Modifier
                .padding(
                    top = HeaderTopOffset,
                )
                .background(Color.White)
                .clickable(enabled = false) {},
        ) {
            // Avatar is pinned 12 dp below the top and the info block 12 dp below the avatar's
            // bottom, both aligned to the start edge inside 25 dp of horizontal padding.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 25.dp)
            ) {
                val (avatarRef, infoRef) = createRefs()
                // The avatar is requested square at its pixel size; captains get a saffron ring.
                val imageSizePx = with(LocalDensity.current) { ImageHeight.toPx().toInt() }
                AsyncImage(
                    model = if (avatarImageId != null && config != null) config.buildFitUrl(imageSizePx, imageSizePx, avatarImageId) else null,
                    contentDescription = null,
                    placeholder = painterResource(R.drawable.profile_placeholder),
                    error = painterResource(R.drawable.profile_placeholder),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(ImageHeight)
                        .border(5.dp, if (isCaptain) ThemeColors.Saffron else Color.White, CircleShape)
                        .clip(CircleShape)
                        .background(ThemeColors.AvatarBackground)
                        .clickable { onAvatarClick?.invoke() }
                        .constrainAs(avatarRef) {
                            top.linkTo(parent.top, margin = 12.dp)
                            start.linkTo(parent.start)
                        },
                )
                UserProfileInfoView(
                    modifier = Modifier.constrainAs(infoRef) {
                        top.linkTo(avatarRef.bottom, margin = 12.dp)
                        start.linkTo(parent.start)
                    },
                    subHeadline = list,
                    headline = name,
                    text = foundInCountry,
                    lastName = startNumber,
                    subHeadline2 = subHeadline,
                    onProfileClick = onProfileClick,
                )
            }
            // showDivider is a nullable Boolean, so comparing with true makes both null and false
            // hide the divider.
            if (showDivider == true) {
                CardDivider()
            }
        }
    }
}

/**
 * A user's profile: its own NavHost holds the detail, a run event the user takes part in, that
 * event's participants, another user's profile and the donation list (UserProfileNavGraph).
 * [onNavigateToTeamDetailScreen] gets a team id.
 */
@Composable
fun UserProfileScreen(
    userId: String,
    viewModelStoreOwner: ViewModelStoreOwner,
    onLoading: (Boolean) -> Unit,
    onNavigateToTeamDetailScreen: (String) -> Unit,
    onNavigateToAccountTab: (Deeplink.AccountTab) -> Unit,
    onSnack: (String) -> Unit,
    onBackClicked: () -> Unit,
    viewModel: UserProfileViewModel = hiltViewModel(viewModelStoreOwner),
) {
    val context = LocalContext.current
    val navController = rememberNavController()
    // State is read straight from the view model on every composition rather than collected here.
    val uiState = viewModel.state

    // Shared with the refresh effect and the nav graph; the detail screen shows its
    // pull-to-refresh spinner only while this is LocallyLoading.
    val loadingState = remember { mutableStateOf(LoadingState.None) }
    val snackbarHostState = remember { SnackbarHostState() }
    // NONE hides the overlay below; any other value shows UserProfileScreenAnimatedContent with
    // fade transitions.
    val fullScreenImageType = remember { mutableStateOf(FullScreenImageType.NONE) }
    // These flags use rememberSaveable so open dialogs survive recreation.
    val showUserNotFoundErrorMessageDialog = rememberSaveable { mutableStateOf(false) }
    val showErrorMessageDialog = rememberSaveable { mutableStateOf(false) }

    // Each paging property is collected with collectAsState, so it holds a current flow; when it
    // emits a new one, recomposition collects the new flow into LazyPagingItems.
    val participations = viewModel.raceHistoryPaging.collectAsState().value.collectAsLazyPagingItems()
    val donations = viewModel.profileDonationsPaging.collectAsState().value.collectAsLazyPagingItems()
    val eventParticipants = viewModel.eventParticipantsPaging.collectAsState().value.collectAsLazyPagingItems()

    // Restarts whenever isLoading flips; loadingState is passed in so the effect can update the
    // value the nav graph reads.
    LaunchedEffect(uiState.isLoading, block = UserProfileScreenRefreshEffect(uiState, onLoading, loadingState))
    // Keyed on the error value, so each new error runs the effect once; the two dialog flags are
    // handed over for the effect to set.
    LaunchedEffect(uiState.error, block = UserProfileScreenErrorEffect(
        uiState, viewModel, onSnack, showUserNotFoundErrorMessageDialog, showErrorMessageDialog
    ))
    // Composition stops here while uiState.data is null. The load below waits for it: the view
    // model drops a detail that arrives before its data.
    val data = uiState.data ?: return
    // Placed after the early return, so it starts only once data exists and restarts if a
    // different userId is passed in.
    LaunchedEffect(userId, block = userProfileLoadEffect(viewModel, userId))
    // Effects and the graph builder read profileState.value, so they see the newest data without
    // being restarted by every change.
    val profileState = rememberUpdatedState(data)
    // Registration pages open with the viewer's token and language.
    val launchRegistration = rememberUpdatedState<(String) -> Unit> { url ->
        context.openCustomTab(appendAccessToken(url, data.config.accessToken, data.config.locale))
    }

    // Runs again each time data.action changes; it gets the snackbar host, nav controller and view
    // model to respond to that action.
    LaunchedEffect(data.action, block = switchEventSnackBarEffect(snackbarHostState, context, navController, viewModel, profileState))
    // Restarts when the config's userProfile changes and drives navController using the latest
    // profile data.
    LaunchedEffect(data.config.userProfile, block = userProfileDetailNavEffect(navController, profileState))

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Start route is the bare "UserProfileDetailScreen"; navigateToUserProfile builds the
        // other-profile route by appending "/" and an id to the same name.
        NavHost(
            navController = navController,
            startDestination = "UserProfileDetailScreen",
            modifier = Modifier.fillMaxSize(),
            builder = UserProfileNavGraph(
                profileState, viewModel, context, participations, onNavigateToTeamDetailScreen, onBackClicked,
                fullScreenImageType, loadingState, donations, navController, launchRegistration,
                eventParticipants, onSnack, onNavigateToAccountTab, onLoading
            )
        )
        // Declared after the NavHost in the same Box, so snackbars draw above the screen content,
        // centred at the top. The lambda's data parameter shadows the outer profile data.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.TopCenter),
            snackbar = { data -> Snackbar(snackbarData = data) },
        )
    }
    // Emitted outside the Box and after it, so the overlay sits above the nav content and the
    // snackbar host.
    AnimatedVisibility(
        visible = (fullScreenImageType.value != FullScreenImageType.NONE),
        enter = fadeIn(animationSpec = tween()),
        exit = fadeOut(animationSpec = tween()),
    ) {
        UserProfileScreenAnimatedContent(fullScreenImageType, uiState)
    }

    // dismissCallback does nothing, so only the positive button clears this flag; that button also
    // leaves the screen through onBackClicked.
    if (showUserNotFoundErrorMessageDialog.value) {
        ConfirmationDialog(
            title = stringResource(id = R.string.error_user_not_found_title),
            text = stringResource(id = R.string.error_user_not_found_description),
            positiveText = stringResource(id = R.string.race_day_end_run_share__button_label_dismiss),
            showNegative = false,
            dismissCallback = {},
            onPositiveClicked = {
                showUserNotFoundErrorMessageDialog.value = false
                onBackClicked()
            }
        )
    }
    // Generic failure dialog: its button only clears the flag and the user stays on the profile.
    if (showErrorMessageDialog.value) {
        ConfirmationDialog(
            title = stringResource(id = R.string.launch_failure_title),
            text = stringResource(id = R.string.generic_error_snack_message),
            positiveText = stringResource(id = R.string.race_day_end_run_share__button_label_dismiss),
            showNegative = false,
            dismissCallback = {},
            onPositiveClicked = {
                showErrorMessageDialog.value = false
            }
        )
    }

}

/**
 * Shows content in a dialog that fills the screen because usePlatformDefaultWidth is false; a tap
 * anywhere in the box calls onDismissRequest, the same as a back press or an outside tap.
 */
@Composable
internal fun ShowImageFullScreen(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onDismissRequest)
        ) {
            content()
        }
    }
}

/**
 * The profile detail: one list item per section of [state] (header, the user's participations as
 * tickets, team, goal, race history, donations). The header shows the participation the ticket
 * carousel is on; a ticket opens its run event ([onSelectEvent]), the team its team
 * ([onEventSelected]).
 */
@Composable
internal fun UserProfileDetailScreen(
    context: Context,
    state: UserProfileData,
    loadingState: LoadingState,
    participantsPaging: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>,
    onEventSelected: (String) -> Unit,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    onUserProfileUpdate: () -> Unit,
    onDonationListNavigationEvent: () -> Unit,
    onFullScreenImageTypeSelected: (FullScreenImageType) -> Unit,
    onSelectEvent: (String) -> Unit,
) {
    val config = state.config
    val detail = state.userProfileDetail
    val profile = detail?.userProfile
    // Index of the participation the ticket pager is on. It starts at 0, the pager's effect writes
    // it and the Header item reads it.
    val selectedParticipation = remember { mutableIntStateOf(0) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.ScreenBackground)
    ) {
        TopBoxWithText(
            titleText = stringResource(id = R.string.account_settings__label_profile),
            startContent = { BackButton(onClick = onBackClick) },
        ) {}
        PullToRefreshBox(
            refreshing = (loadingState == LoadingState.LocallyLoading),
            onRefresh = onRefresh,
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Items are keyed by each section's toString, so a section type may appear only
                // once in state.sections, since LazyColumn rejects duplicate keys.
                items(state.sections, key = { it.toString() }) { section ->
                    when (section) {
                        ProfileSectionType.Header -> {
                            // itemSnapshotList does not trigger page loading the way indexing
                            // does. An index past the loaded items, or a placeholder, yields null,
                            // and the header then shows no start number or category.
                            val participant = participantsPaging.itemSnapshotList.getOrNull(selectedParticipation.intValue)?.first
                            HeaderUserProfile(
                                context = context,
                                headerImageId = profile?.profileHeader?.path,
                                avatarImageId = profile?.avatar?.path,
                                isCaptain = detail?.isCaptainTeam == true,
                                name = listOfNotNull(profile?.firstname, profile?.lastname).joinToString(" "),
                                startNumber = participant?.startNumber,
                                subHeadline = participant?.category,
                                foundInCountry = profile?.nationalityIso2,
                                showDivider = true,
                                config = config.images,
                                list = emptyList(),
                                onHeaderImageClick = { onFullScreenImageTypeSelected(FullScreenImageType.HEADER) },
                                onAvatarClick = { onFullScreenImageTypeSelected(FullScreenImageType.AVATAR) },
                                onProfileClick = profile?.shareUrl?.let { link ->
                                    {
                                        shareText(context, context.getString(R.string.account_profile__share_your_profile) + "\n\n" + link)
                                    }
                                },
                            )
                        }
                        // The ticket carousel and its divider are left out entirely while no
                        // participation has loaded.
                        ProfileSectionType.Event -> if (participantsPaging.itemCount > 0) {
                            // Page count is a lambda, so it reads itemCount again and the pager
                            // grows as more participations load.
                            val pagerState = rememberPagerState { participantsPaging.itemCount }
                            // Copies the settled page into selectedParticipation; swiping to page
                            // 2 makes the header show the third participation's start number and
                            // category.
                            LaunchedEffect(pagerState.currentPage) { selectedParticipation.intValue = pagerState.currentPage }
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(150.dp)
                                    .padding(bottom = 24.dp),
                                contentPadding = PaddingValues(horizontal = 12.dp),
                            ) { page ->
                                participantsPaging[page]?.let { (participant, runEvent) ->
                                    ParticipationTicket(participant, runEvent) { onSelectEvent(runEvent.event.id) }
                                }
                            }
                            CardDivider()
                        }
                        // Renders nothing for the Team section when the user has no team.
                        ProfileSectionType.Team -> detail?.team?.let { UserProfileTeam(it, config.images, onEventSelected) }
                        ProfileSectionType.Goal -> UserProfileGoal(profile, config.images, config.isMetric)
                        // loading is always false here, so race history items are drawn in their
                        // loaded form.
                        ProfileSectionType.RaceHistory -> UserProfileRaceHistory(detail?.userProfileRaceHistory, false)
                        // Donations need both the profile and the detail; if either is missing the
                        // section and its divider are skipped.
                        ProfileSectionType.Donation -> if (profile != null && detail != null) {
                            DonationCard(
                                profile.donationInformation,
                                detail.donations,
                                detail.donationsCount,
                                config.currencyType,
                                DistanceUnit.fromKilometerFlag(config.useKilometers),
                                onDonationListNavigationEvent,
                                { appendAccessToken(profile.donateUrl, config.accessToken, config.locale) },
                                onUserProfileUpdate,
                            )
                            CardDivider()
                        }
                    }
                }
            }
        }
    }
}

/**
 * One participation in the ticket carousel: its run event's name and place, and the year and
 * category the user runs in.
 */
@Composable
private fun ParticipationTicket(participant: UserProfileParticipantData, runEvent: RunEventData, onClick: () -> Unit) {
    // The 4 dp padding before the background leaves gaps between neighbouring tickets; the 16 dp
    // after the click area pads the text inside the clickable white card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 4.dp)
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        Text(
            text = runEvent.displayName.uppercase(Locale.getDefault()),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle2,
        )
        Text(
            text = listOfNotNull(participant.eventYear.toString(), participant.category).joinToString(" · "),
            style = MaterialTheme.typography.body1,
        )
    }
}

/**
 * Shows the current goal with the catcher car image. The goal comes from UserGoalProvider for the
 * profile, and the elvis falls back to the minimum-distance resource when the profile is null or
 * goalOf yields null.
 */
@Composable
private fun UserProfileGoal(
    targetEntity: UserProfile?,
    config: GlobalConfig,
    isMetric: Boolean,
) {
    Column {
        CurrentGoalContent(
            config.catcherCar?.catcherCarImage?.url,
            targetEntity?.let { UserGoalProvider.goalOf(it) }
                ?: integerResource(R.integer.min_distance_goal_in_meters),
            isMetric,
        )
        CardDivider()
    }
}

/**
 * Name line, then a 26 dp row of flag and country text, an optional caption, and either the start
 * number or a share button. The parameter names do not match what callers pass; HeaderUserProfile
 * maps them.
 */
@Composable
private fun UserProfileInfoView(
    modifier: Modifier,
    subHeadline: List<String>?,
    headline: String?,
    text: String?,
    lastName: String?,
    subHeadline2: String?,
    onProfileClick: (() -> Unit)?,
) {

    // A null or blank headline shows the placeholder name string, so an empty joined name from the
    // detail screen never prints as blank.
    val name = headline?.takeIf { it.isNotBlank() }
        ?: stringResource(id = R.string.account_settings_name__placeholder_for_null_name)
    Column(
        modifier = modifier
    ) {
        Text(
            text = name.uppercase(
                Locale.getDefault()
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.h3,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
                .height(26.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row {
                // Flags come from the country text and the list (an empty list when null); a null
                // result leaves out both the emoji and its 8 dp spacer.
                val emojis = countryFlagEmoji(text, subHeadline ?: emptyList())
                emojis?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.caption,
                    )
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                }
                Text(
                    text = text ?: "",
                    style = MaterialTheme.typography.caption,
                )
            }

            if (!subHeadline2.isNullOrEmpty()) {
                Text(
                    text = subHeadline2,
                    style = MaterialTheme.typography.caption,
                )
            }

            // The start number is shown only when there is no share action, so the share button
            // takes its place; "123" is shown as "#123".
            if (!lastName.isNullOrEmpty() && onProfileClick == null) {
                Text(
                    text = String.format("#%s", lastName),
                    style = MaterialTheme.typography.caption,
                )
            }

            // The share button fills the row's fixed 26 dp height; its label is uppercased with
            // Locale.ROOT, unlike the other texts here, which use the default locale.
            if (onProfileClick != null) {
                ActionButton(
                    modifier = Modifier.fillMaxHeight(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ThemeColors.ButtonBackground,
                        contentColor = ThemeColors.ButtonContent,
                    ),
                    text = stringResource(R.string.share_start_number).uppercase(Locale.ROOT),
                    textColor = MaterialTheme.typography.caption.color,
                    onClick = onProfileClick,
                )
            }
        }
    }
}

/**
 * Heading, then one RunSessionItem per session, each followed by 8 dp of space, then a divider; a
 * null or empty list leaves just the heading and divider.
 */
@Composable
private fun UserProfileRaceHistory(
    runHistoryEntities: List<RunSession>?,
    loading: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ThemeColors.ScreenBackground)
    ) {
        Text(
            text = stringResource(
                id = R.string.profile_race_history
            ).uppercase(
                Locale.getDefault()
            ),
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp),
            style = MaterialTheme.typography.h3.copy(
                fontSize = with(LocalDensity.current) {
                    // The dimension resource gives a Dp; the density converts it to sp so it can
                    // serve as a font size.
                    dimensionResource(R.dimen.run_activity_title_card_font_size).toSp()
                }
            ),
        )
        // Iterates by index over the list size, so getOrNull is always inside the range for a
        // non-null list.
        repeat(runHistoryEntities?.size ?: 0) { index ->
            val entity = runHistoryEntities?.getOrNull(index)
                ?: throw IllegalStateException("Required value was null.")
            RunSessionItem(entity, loading)
            Spacer(
                modifier = Modifier.height(8.dp)
            )
        }
        CardDivider()
    }
}


/**
 * Section title above a TeamItemView with a 68 dp image; tapping the team passes that team's id to
 * onTeamNameSelected.
 */
@Composable
private fun UserProfileTeam(
    teamEntity: Team,
    config: GlobalConfig?,
    onTeamNameSelected: (String) -> Unit,
) {
    Column {
        Text(
            text = stringResource(
                id = R.string.profile_team_title
            ).uppercase(
                Locale.getDefault()
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 16.dp, end = 24.dp),
            style = MaterialTheme.typography.h3,
        )
        TeamItemView(
            team = teamEntity,
            config = config,
            textStyle = MaterialTheme.typography.h3,
            imageSize = 68.dp,
            onTeamClicked = { onTeamNameSelected(teamEntity.id) })

        CardDivider()
    }
}

/**
 * Opens another user's profile inside this nav graph, or calls onSelfClick when the id is the
 * viewer's own. For example, id "u1" with own id "u2" navigates to "UserProfileDetailScreen/u1".
 */
fun NavController.navigateToUserProfile(userProfileId: String, myOwnUserId: String, onSelfClick: () -> Unit) {
    if (userProfileId == myOwnUserId) {
        onSelfClick()
    } else {
        navigate("UserProfileDetailScreen/$userProfileId")
    }
}
