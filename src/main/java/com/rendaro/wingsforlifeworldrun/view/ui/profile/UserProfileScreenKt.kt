package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfile
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.RunSessionItem
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.ShowRegistrationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.clickableWithOffset
import com.rendaro.wingsforlifeworldrun.view.ui.common.countryFlagEmoji
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.CurrentGoalContent
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.YouAreRegisteredDialog
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.ExploreTeamsScreenItem
import goal.ProfileGoals
import java.util.Locale

private val ImageHeight = 100.dp

/**
 * This is both the header image height and the top padding of the info panel. Changing it moves
 * both together, so they stay aligned.
 */
private val HeaderTopOffset = 200.dp

@Composable
private fun BackgroundUserProfileHeader(
    config: GlobalConfig?,
    headerImageId: String?,
    onHeaderImageChanged: ((Float, Float) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val density = LocalDensity.current
    // The width goes in as dp, and the height goes in as HeaderTopOffset converted to pixels. At
    // density 3, for example, 200.dp becomes a height of 600.
    val screenHeightPx = with(density) { HeaderTopOffset.toPx() }

    // The URL is built only when both the image id and the config exist; otherwise the image model
    // is null.
    val imageUrl = if (headerImageId != null && config != null) {
        config.buildFitUrl(screenWidthDp, screenHeightPx.toInt(), headerImageId)
    } else {
        null
    }

    val placeholder = painterResource(R.drawable.account_header_image_placeholder)

    var clickableModifier: Modifier = Modifier
        .height(HeaderTopOffset)
        .fillMaxWidth()

    // When a position callback is given, taps report their x/y offset and onClick is never called.
    // Otherwise the header is still clickable even when onClick is null.
    clickableModifier = if (onHeaderImageChanged != null) {
        clickableModifier.clickableWithOffset { offset ->
            onHeaderImageChanged(offset.x, offset.y)
        }
    } else {
        clickableModifier.clickable {
            onClick?.invoke()
        }
    }
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = clickableModifier,
        placeholder = placeholder,
        contentScale = ContentScale.Crop,
    )
}


@Composable
fun HeaderUserProfile(
    context: Context,
    modifier: Modifier = Modifier,
    headerImageId: String?,
    name: String?,
    startNumber: String? = null,
    subHeadline: String?,
    catcherCarId: String?,
    foundInCountry: String?,
    anotherText: String?,
    showFollowButton: Boolean,
    showDivider: Boolean? = false,
    config: GlobalConfig?,
    list: List<String>?,
    onHeaderImageChanged: ((Float, Float) -> Unit)? = null,
    onHeaderImageClick: (() -> Unit)? = null,
    onProfileClick: (() -> Unit)? = null,
    onFollowClick: (() -> Unit)? = null,
    onEditClick: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier
    ) {
        BackgroundUserProfileHeader(
            config = config,
            headerImageId = headerImageId,
            onHeaderImageChanged = onHeaderImageChanged,
            onClick = onHeaderImageClick,
        )
        // Padding comes before background so the white panel starts below the header. Swapping
        // them would paint white over the header image, because this Column is drawn after it in
        // the same Box.
        Column(
            modifier = Modifier
                .padding(
                    top = HeaderTopOffset,
                )
                .background(Color.White)
                .clickable(enabled = false) {},
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 25.dp)
            ) {
                val infoRef = createRef()
                UserProfileInfoView(
                    modifier = Modifier.constrainAs(infoRef) {
                        top.linkTo(parent.top)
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
            // Only an explicit true shows the divider; null behaves like false.
            if (showDivider == true) {
                CardDivider()
            }
        }
    }
}

@Composable
fun UserProfileScreen(
    userId: String,
    viewModelStoreOwner: ViewModelStoreOwner,
    onLoading: (Boolean) -> Unit,
    onNavigateToTeamDetailScreen: (String) -> Unit,
    onNavigateToAccountTab: (Int) -> Unit,
    onSnack: (String) -> Unit,
    onBackClicked: () -> Unit,
) {
    val context = LocalContext.current
    val navController = rememberNavController()
    val viewModel: UserProfileViewModel = hiltViewModel(viewModelStoreOwner)
    val uiState = viewModel.state

    var loadingState by remember { mutableStateOf(LoadingState.None) }
    val snackbarHostState = remember { SnackbarHostState() }
    var shareItemDialogImageType by remember { mutableStateOf(FullScreenImageType.NONE) }
    // These flags use rememberSaveable so open dialogs survive recreation. The remember states
    // above reset instead.
    val showUserNotFoundErrorMessageDialog = rememberSaveable { mutableStateOf(false) }
    val showErrorMessageDialog = rememberSaveable { mutableStateOf(false) }
    val shouldCheckRegistrationStatus = rememberSaveable { mutableStateOf(false) }

    val run9XEntities = viewModel.runEntities.collectAsLazyPagingItems()
    val participantEntities = viewModel.participantEntities.collectAsLazyPagingItems()
    val participantTrackingOption = viewModel.participantTrackingOptions.collectAsLazyPagingItems()

    // A null isLoading counts as not loading. When loading ends, the local pull-to-refresh state
    // is cleared before the host is told.
    LaunchedEffect(key1 = uiState.isLoading) {
        val isLoading = uiState.isLoading == true
        if (!isLoading) {
            loadingState = LoadingState.None
        }
        onLoading(isLoading)
    }

    // The effect is keyed on the error value, so the same error arriving again does not reopen a
    // dismissed dialog.
    LaunchedEffect(key1 = uiState.error) {
        uiState.error?.let { error ->
            if (viewModel.isUserNotFound(error)) {
                showUserNotFoundErrorMessageDialog.value = true
            } else {
                showErrorMessageDialog.value = true
            }
        }
    }

    // Composition stops here while uiState.data is null. The dialogs, the nav host and the
    // load(userId) effect below are only composed once data is present.
    val bindState = uiState.data ?: return

    // rememberUpdatedState gives a stable lambda. Invoking it only raises the flag that shows the
    // registration dialog.
    val launchRegistration by rememberUpdatedState<() -> Unit> {
        shouldCheckRegistrationStatus.value = true
    }

    // Dismissing the registration dialog clears the flag and refreshes the view model, so any new
    // registration state gets reloaded.
    if (shouldCheckRegistrationStatus.value) {
        ShowRegistrationDialog(true, onDismissRequest = {
            shouldCheckRegistrationStatus.value = false
            viewModel.refresh()
        })
    }

    // The effect is keyed on the event value, so an event equal to the previous one is not handled
    // twice.
    LaunchedEffect(key1 = bindState.event) {
        viewModel.onEvent(bindState.event, context, navController, snackbarHostState)
    }

    // Once a participant exists, the back stack is popped to the detail screen, which itself stays
    // on the stack.
    LaunchedEffect(key1 = bindState.appData.participant) {
        if (uiState.data?.appData?.participant != null) {
            navController.popBackStack("UserProfileDetailScreen", inclusive = false)
        }
    }

    LaunchedEffect(Unit) {
        viewModel.load(userId)
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        NavHost(
            navController = navController,
            startDestination = "UserProfileDetailScreen",
            modifier = Modifier.fillMaxSize(),
        ) {
            // This reads uiState.data again rather than bindState. A null value renders an empty
            // destination.
            composable("UserProfileDetailScreen") {
                uiState.data?.let { data ->
                    UserProfileDetailScreen(
                        context = context,
                        data = data,
                        run9XEntities = run9XEntities,
                        loadingState = loadingState,
                        onNavigateToTeamDetailScreen = onNavigateToTeamDetailScreen,
                        onBackClicked = onBackClicked,
                        onRefresh = {
                            loadingState = LoadingState.LocallyLoading
                            viewModel.refresh()
                        },
                        onRegisterClick = { launchRegistration() },
                        onRetry = {
                            participantEntities.retry()
                            participantTrackingOption.retry()
                        },
                        onImageClick = { shareItemDialogImageType = it },
                        onNavigateToAccountTab = onNavigateToAccountTab,
                    )
                }
            }
        }
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.TopCenter),
            snackbar = { data -> Snackbar(snackbarData = data) },
        )
    }
    // The image shows while a type other than NONE is selected. Resetting to NONE on dismiss
    // triggers the fade-out.
    AnimatedVisibility(
        visible = (shareItemDialogImageType != FullScreenImageType.NONE),
        enter = fadeIn(animationSpec = tween()),
        exit = fadeOut(animationSpec = tween()),
    ) {
        ShowImageFullScreen(
            onDismissRequest = {
                shareItemDialogImageType = FullScreenImageType.NONE
            }
        ) {
            AsyncImage(
                model = uiState.data?.imageUrlFor(shareItemDialogImageType),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
    // This dialog stays composed as long as participant is non-null. Dismissing it moves to the
    // account Team tab rather than clearing any state.
    if (bindState.appData.participant != null) {
        YouAreRegisteredDialog(
            bindState.appData.participant?.registrationId,
            bindState.appData.config,
            onDismiss = {
                onNavigateToAccountTab(AccountRoutes.Team.index)
            },
            onRefresh = {
                viewModel.refresh()
            }
        )
    }

    // The empty onDismissRequest means back or an outside tap cannot close this dialog; only
    // confirm does. Here confirm also leaves the screen.
    if (showUserNotFoundErrorMessageDialog.value) {
        ConfirmationDialog(
            title = stringResource(id = R.string.error_user_not_found_title),
            text = stringResource(id = R.string.error_user_not_found_description),
            confirmButtonTitle = stringResource(id = R.string.race_day_end_run_share__button_label_dismiss),
            onDismissRequest = {},
            confirm = {
                showUserNotFoundErrorMessageDialog.value = false
                onBackClicked()
            }
        )
    }
    // As above, only the confirm button closes this dialog, and the user stays on the screen.
    if (showErrorMessageDialog.value) {
        ConfirmationDialog(
            title = stringResource(id = R.string.launch_failure_title),
            text = stringResource(id = R.string.generic_error_snack_message),
            confirmButtonTitle = stringResource(id = R.string.race_day_end_run_share__button_label_dismiss),
            onDismissRequest = {},
            confirm = {
                showErrorMessageDialog.value = false
            }
        )
    }

}

@Composable
private fun ShowImageFullScreen(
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

@Composable
private fun UserProfileDetailScreen(
    context: Context,
    data: UserProfileData,
    run9XEntities: LazyPagingItems<RunSession>,
    loadingState: LoadingState,
    onNavigateToTeamDetailScreen: (String) -> Unit,
    onBackClicked: () -> Unit,
    onRefresh: () -> Unit,
    onRegisterClick: () -> Unit,
    onRetry: () -> Unit,
    onImageClick: (FullScreenImageType) -> Unit,
    onNavigateToAccountTab: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.ScreenBackground)
    ) {
        val selectedTab = remember { mutableIntStateOf(0) }
        val state = rememberLazyListState()
        TopBoxWithText(
            username = stringResource(
                id = R.string.account_settings__label_profile
            ).uppercase(
                Locale.getDefault()
            )
        ) {
            IconButton(onClick = onBackClicked) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        }
        // The indicator shows only for a refresh started by pulling here, not for the host-level
        // loading reported through onLoading.
        PullToRefreshBox(
            isRefreshingMutableState = (loadingState == LoadingState.LocallyLoading),
            onRefresh = onRefresh, content = {
                LazyColumn(
                    state = state,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Items still loading come back as null and are skipped. Indexing through
                    // LazyPagingItems also tells paging which position is shown, which drives
                    // loading of further pages.
                    items(count = run9XEntities.itemCount) { index ->
                        run9XEntities[index]?.let { session ->
                            RunSessionItem(session, false)
                        }
                    }
                }
            }
        )
    }
}

@Composable
private fun UserProfileGoal(
    targetEntity: UserProfile?,
    config: GlobalConfig,
    visible: Boolean,
) {
    Column {
        // Without a profile, the goal falls back to the minimum-distance resource value.
        CurrentGoalContent(
            config.catcherCar?.catcherCarImage?.url,
            targetEntity?.let { ProfileGoals.profileGoal(it) }
                ?: integerResource(R.integer.min_distance_goal_in_meters),
            visible,
        )
        CardDivider()
    }
}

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

    // A null or blank name falls back to the placeholder string. The name is then uppercased and
    // cut to two lines with an ellipsis.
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
        // The fixed 26.dp height gives the share button's fillMaxHeight a bounded value, and it
        // keeps the row the same height whether or not the button is present.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
                .height(26.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row {
                val emojis = countryFlagEmoji(text, subHeadline ?: emptyList())
                // When no flag is produced, both the flag and its spacer are left out.
                emojis?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.caption,
                    )
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                }
                // A null country shows as empty text, not the word null.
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

            // The start number shows as "#" plus the value, so "4711" reads "#4711". It only
            // appears when there is no profile action, because the share button takes its place.
            if (!lastName.isNullOrEmpty() && onProfileClick == null) {
                Text(
                    text = String.format("#%s", lastName),
                    style = MaterialTheme.typography.caption,
                )
            }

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
                    dimensionResource(R.dimen.run_activity_title_card_font_size).toSp()
                }
            ),
        )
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
        ExploreTeamsScreenItem(
            entity = teamEntity,
            config = config,
            textStyle = MaterialTheme.typography.h3,
            height = 68.dp,
            onItemSelected = { onTeamNameSelected(teamEntity.name) })

        CardDivider()
    }
}

/**
 * Tapping your own id runs onSelfClick instead of navigating. Any other id opens the detail route
 * with the id appended.
 */
fun NavController.navigateToUserProfile(userProfileId: String, myOwnUserId: String, onSelfClick: () -> Unit) {
    if (userProfileId == myOwnUserId) {
        onSelfClick()
    } else {
        navigate("UserProfileDetailScreen/$userProfileId")
    }
}
