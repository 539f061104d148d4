/*
 * Renders a team's detail page in Compose as one vertically scrolling column, from the state and
 * callbacks its caller supplies. TeamScreen adds a top bar and pull-to-refresh around TeamContent.
 * TeamContent draws, in order, the cover image, name and description, member count and join
 * button, the captain row, an optional call-to-action slot, the comment feed and the donation
 * card. Every user action goes out through a callback. The only state kept here is whether the
 * switch-teams confirmation is open, which the join button and the pending-join effect both set.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import android.graphics.Bitmap
import android.text.Html
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.util.selectImageClickable
import com.rendaro.wingsforlifeworldrun.view.ui.comment.CommentContent
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.PrimaryButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import com.rendaro.wingsforlifeworldrun.view.ui.donation.DonationCard
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamDetails
import java.util.Locale

/**
 * Decides what to show from isMember, isCaptain, whether id is null, and whether comments and a
 * captain are present. Nullable callbacks turn their controls into no-ops or non-clickable views
 * when they are null. The caller owns scrollState, so it keeps the scroll position.
 */
@Composable
fun TeamContent(
    config: GlobalConfig?,
    teamData: TeamDetails,
    id: String?,
    isMember: Boolean,
    isCaptain: Boolean,
    isPendingJoin: Boolean,
    commentContainerColor: Long,
    scrollState: ScrollState,
    blockedCountryFlags: List<String>,
    getDonateUrl: (TeamDetails) -> String?,
    onUserDonated: () -> Unit,
    onOptionsIconClicked: (() -> Unit)? = null,
    onEditTeamClicked: (() -> Unit)? = null,
    onTeamMembersClicked: () -> Unit,
    onUserWillJoinTeam: (() -> Unit)? = null,
    onEditCaptainClicked: (() -> Unit)? = null,
    onViewFeedClicked: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onUserProfileClicked: (String?) -> Unit,
    onImageSelected: ((TeamDetails, Bitmap, String?) -> Unit)? = null,
    onViewAllDonationsClicked: () -> Unit,
    preferredCurrency: CurrencyType,
    preferredDistanceUnit: DistanceUnit,
    ctaContent: (@Composable () -> Unit)? = null
) {
    // Held with remember, so it survives recomposition but resets if TeamContent leaves the
    // composition. It is set by the join button or the pending-join effect, and cleared only by
    // the dialog's onDismiss.
    var showSwitchTeamsDialog by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(ThemeColors.White)
        ) {
            // Screen width converted from dp to pixels for the current density. For example, 411
            // dp at density 2.625 gives about 1078.9 px, and dividing by the ratio below gives
            // about 607.1 px. Both values are truncated with toInt before being passed to
            // buildFitUrl.
            val widthPx = with(LocalDensity.current) {
                LocalConfiguration.current.screenWidthDp.dp.toPx()
            }
            // Cover image keeps a fixed aspect ratio
            val heightPx = widthPx / 1.7772512f

            // Null whenever config is null. In that case the AsyncImage below is skipped and the
            // page starts at the team name. A missing header path is passed on as an empty string
            // rather than skipping the call.
            var clientImageUrl = config?.buildFitUrl(
                widthPx.toInt(),
                heightPx.toInt(),
                teamData.team.header.path ?: ""
            )

            // The image box uses the same 1.7772512 ratio as the requested size, so the fetched
            // image and the cropped view match in shape.
            if (clientImageUrl != null) {
                AsyncImage(
                    model = clientImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7772512f)
                        .then(
                            onImageSelected?.let { onSelected ->
                                if (isCaptain) {
                                    // Tapping the cover opens image selection only when
                                    // onImageSelected is non-null and the user is captain. The
                                    // chosen bitmap is reported with the team and its current
                                    // header path. In every other case the plain Modifier leaves
                                    // the image non-clickable.
                                    Modifier.selectImageClickable { bitmap ->
                                        onSelected(teamData, bitmap, teamData.team.header.path)
                                    }
                                } else {
                                    Modifier
                                }
                            } ?: Modifier
                        ),
                    contentScale = ContentScale.Crop,
                )
            }

            Column(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .background(ThemeColors.White)
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the name take all width the icon button leaves, so long
                    // names wrap instead of pushing the icon off-screen. The name is upper-cased
                    // with the device's default locale.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 12.dp),
                        text = teamData.team.name.uppercase(Locale.getDefault()),
                        style = MaterialTheme.typography.h4
                    )

                    // Captains get the edit icon and everyone else gets the options icon. Both
                    // buttons shift 12 dp right, and both do nothing if their callback is null.
                    if (isCaptain) {
                        IconButton(
                            onClick = { onEditTeamClicked?.invoke() },
                            modifier = Modifier.offset(x = 12.dp),
                        ) {
                            Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                        }
                    } else {
                        IconButton(
                            onClick = { onOptionsIconClicked?.invoke() },
                            modifier = Modifier.offset(x = 12.dp),
                        ) {
                            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                        }
                    }
                }

                // Null or blank descriptions produce no text at all. Otherwise the HTML is parsed
                // in legacy mode and flattened with toString, so markup is stripped and only the
                // plain text is shown.
                teamData.team.description.takeIf { !it.isNullOrBlank() }?.let {
                    Text(
                        modifier = Modifier
                            .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 12.dp),
                        text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString(),
                        style = MaterialTheme.typography.h5.copy(
                            color = ThemeColors.TextPrimary,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }

                // The member-count button appears only when the count is above zero. It shows the
                // bare number and opens the member list through onTeamMembersClicked.
                teamData.team.totalMemberCount
                    .takeIf { it > 0 }
                    ?.let { members ->
                        Button(
                            onClick = onTeamMembersClicked,
                            modifier = Modifier.padding(start = 16.dp),
                            shape = RoundedCornerShape(25),
                            border = BorderStroke(0.dp, Color.Transparent),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                            contentPadding = PaddingValues(start = 8.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
                        ) {
                            Text(text = members.toString())
                        }
                    }

                // The join area and the pending-join effect exist only for non-members. A captain
                // who is not a member still sees this area, with the become-a-member label.
                if (!isMember) {
                    // Keyed on isPendingJoin, so it runs on first composition and again whenever
                    // that flag changes. It acts only when the flag is true. With a non-null id it
                    // asks for confirmation first; with a null id it joins directly. TeamScreen
                    // always passes false, so there it never fires.
                    LaunchedEffect(isPendingJoin) {
                        if (isPendingJoin) {
                            if (id != null) {
                                showSwitchTeamsDialog = true
                            } else {
                                onUserWillJoinTeam?.invoke()
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.Action),
                        text = stringResource(
                            if (isCaptain) {
                                R.string.team_captain__become_a_member
                            } else {
                                R.string.your_team__button_label_join_team
                            }
                        ),
                        onClick = {
                            if (id != null) {
                                // Same rule as the pending-join effect. A non-null id routes
                                // through the switch-teams dialog instead of calling
                                // onUserWillJoinTeam right away.
                                showSwitchTeamsDialog = true
                            } else {
                                onUserWillJoinTeam?.invoke()
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        // The captain row appears only if the team has a captain. Its click handler is
        // onEditCaptainClicked when the viewer is captain and null otherwise, and the profile tap
        // forwards the captain's id.
        teamData.team.captain?.let { captain ->
            TeamMemberContent(
                config = config,
                blockedCountryFlags = blockedCountryFlags,
                member = captain,
                captainSelection = true,
                isShowOption = false,
                onUserProfileClicked = { onUserProfileClicked(it.id) },
                onClick = onEditCaptainClicked.takeIf { isCaptain },
            )

            Spacer(modifier = Modifier.height(16.dp))
        }

        // Optional slot placed between the captain row and the feed. TeamScreen never supplies it.
        ctaContent?.invoke()
        // Members and captains may post. For example, a non-member captain with no comments still
        // gets the feed section, showing the empty-state text plus the write button.
        val showCommentCta = isMember || isCaptain
        // The feed section is skipped entirely only when there are no comments and the user cannot
        // post.
        if (teamData.comments.isNotEmpty() || showCommentCta) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(ThemeColors.Coral),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .padding(start = 24.dp, top = 12.dp, end = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.team_feed__title)
                            .uppercase(Locale.getDefault()),
                        style = MaterialTheme.typography.h4,
                    )
                    // The arrow to the full feed is shown only when there is something to open.
                    if (teamData.comments.isNotEmpty()) {
                        Button(
                            onClick = onViewFeedClicked,
                            shape = RoundedCornerShape(25),
                            border = BorderStroke(0.dp, Color.Transparent),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                        ) {
                            Icon(imageVector = Icons.Default.ArrowForward, contentDescription = null)
                        }
                    }
                }

                // Each comment is drawn with limitLines set, so long messages are shortened here.
                // Null creators fall back to empty strings for avatar, id and name.
                if (teamData.comments.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    teamData.comments.forEach { comment ->
                        // The comment needs the config for its avatar; without one it is not shown.
                        config?.let { mapConfig ->
                            CommentContent(
                                config = mapConfig,
                                avatarUrl = comment.creator?.avatar?.path.orEmpty(),
                                commentId = comment.creator?.id.orEmpty(),
                                userName = comment.creator?.getFullName().orEmpty(),
                                commentPostedAt = comment.postedAt,
                                commentMessage = comment.message,
                                limitLines = true,
                                createdAtMillis = commentContainerColor,
                                onUserProfileClicked = onUserProfileClicked,
                            )
                        }
                    }
                } else {
                    // Shown in place of comments when the list is empty, which here means the user
                    // can post.
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = stringResource(R.string.team_captain__team_captain_team_captain_description),
                        style = MaterialTheme.typography.h5.copy(
                            color = ThemeColors.TextPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))
                // The write button is shown only to members and captains. It calls
                // onUserWillPostComment directly.
                if (showCommentCta) {
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.Action),
                        text = stringResource(R.string.__button_label_wrtie_something),
                        onClick = onUserWillPostComment
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }

        // Always shown, even with no donations. The count passed is the size of the list that is
        // passed. A null donate URL becomes an empty string, and the URL is computed only when the
        // card invokes the lambda.
        DonationCard(
            teamData.team.donationInformation,
            teamData.donations,
            teamData.donations.size,
            preferredCurrency,
            preferredDistanceUnit,
            onViewAllDonationsClicked,
            { getDonateUrl(teamData).orEmpty() },
            onUserDonated
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    // Composed after the scrolling column, not inside it, so the column's scroll and layout do not
    // affect it.
    if (showSwitchTeamsDialog) {
        // Confirming calls onUserWillJoinTeam, and only dismissing clears the flag. Any
        // callback-null case makes confirm do nothing.
        ConfirmationDialog(
            title = stringResource(R.string.your_team__title_switch_teams),
            text = stringResource(R.string.your_team__description_switch_teams),
            confirmText = stringResource(R.string.your_team__switch_teams_button),
            dismissText = stringResource(R.string.account_settings__button_label),
            onConfirm = { onUserWillJoinTeam?.invoke() },
            onDismiss = { showSwitchTeamsDialog = false },
        )
    }
}

/**
 * Wraps TeamContent with a top bar and pull-to-refresh. It passes every callback as non-null,
 * isPendingJoin as false, and no ctaContent.
 */
@Composable
fun TeamScreen(
    config: GlobalConfig?,
    preferredCurrency: CurrencyType,
    preferredDistanceUnit: DistanceUnit,
    teamData: TeamDetails,
    id: String?,
    isMember: Boolean,
    isCaptain: Boolean,
    commentContainerColor: Long,
    blockedCountryFlags: List<String>,
    getDonateUrl: (TeamDetails) -> String?,
    onUserDonated: () -> Unit,
    onEditTeamClicked: () -> Unit,
    onTeamMembersClicked: () -> Unit,
    onUserWillJoinTeam: () -> Unit,
    onEditCaptainClicked: () -> Unit,
    onViewFeedClicked: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onImageSelected: (TeamDetails, Bitmap, String?) -> Unit,
    onUserProfileClicked: (String?) -> Unit,
    onOptionsIconClicked: () -> Unit,
    onPullToRefresh: () -> Unit,
    onViewAllDonationsClicked: () -> Unit,
    isLoading: Boolean,
    topBarContent: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.ThemeAmber),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top bar sits on a white surface above the refresh box, so it stays put while the
        // content scrolls and refreshes.
        Surface(color = ThemeColors.White) {
            topBarContent()
        }
        // isLoading drives the refresh indicator, and a pull gesture calls onPullToRefresh.
        // Refreshing the data is left to the caller.
        PullToRefreshBox(
            refreshing = isLoading,
            onRefresh = onPullToRefresh
        ) {
            // The scroll state is remembered at this level, so the position holds across
            // recompositions of TeamScreen.
            TeamContent(
                config = config,
                teamData = teamData,
                id = id,
                isMember = isMember,
                isCaptain = isCaptain,
                isPendingJoin = false,
                commentContainerColor = commentContainerColor,
                scrollState = rememberScrollState(),
                blockedCountryFlags = blockedCountryFlags,
                getDonateUrl = getDonateUrl,
                onUserDonated = onUserDonated,
                onOptionsIconClicked = onOptionsIconClicked,
                onEditTeamClicked = onEditTeamClicked,
                onTeamMembersClicked = onTeamMembersClicked,
                onUserWillJoinTeam = onUserWillJoinTeam,
                onEditCaptainClicked = onEditCaptainClicked,
                onViewFeedClicked = onViewFeedClicked,
                onUserWillPostComment = onUserWillPostComment,
                onUserProfileClicked = onUserProfileClicked,
                onImageSelected = onImageSelected,
                onViewAllDonationsClicked = onViewAllDonationsClicked,
                preferredCurrency = preferredCurrency,
                preferredDistanceUnit = preferredDistanceUnit,
            )
        }
    }
}
