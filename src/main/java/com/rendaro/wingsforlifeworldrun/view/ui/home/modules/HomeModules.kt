/*
 * Builds the home tab's lazy list from HomeTabData, picking one card per entry of tabs by its
 * HomeItem case and feeding it values from the tab data and its config. Cards hold no logic of
 * their own here: taps and visibility go out through the callbacks passed in, which navigate, open
 * URLs in a browser or record analytics events. Permission and battery-optimization flags are not
 * stored in the data but read from the Android context while each card composes, so a change made
 * in system settings shows up the next time that item recomposes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.rendaro.wingsforlifeworldrun.view.ui.partners.GlobalNationalPartners
import androidx.compose.foundation.lazy.items
import app.analytics.AnalyticsEvent
import app.analytics.ChecklistRegisterNowClickedEvent
import app.analytics.ChecklistTurnGpsOnEvent
import app.analytics.InviteFriendsVisibleEvent
import app.analytics.PartnerClickedEvent
import com.rendaro.wingsforlifeworldrun.view.ui.home.HomeItem
import com.rendaro.wingsforlifeworldrun.view.ui.home.HomeTabData

/**
 * One list item per entry of [HomeTabData.tabs], in that order, each drawn as the card of its
 * [HomeItem].
 */
fun LazyListScope.homeModules(
    data: HomeTabData,
    launchGoalSettingCallback: () -> Unit,
    showInBrowserCallback: (url: String) -> Unit,
    startRunCallback: () -> Unit,
    exploreTeamsCallback: () -> Unit,
    onNavigateToLocationsTab: () -> Unit,
    onViewAllLeaderboardClicked: () -> Unit,
    onRefreshLeaderboardClicked: () -> Unit,
    onLeaderboardTabSelected: (Int) -> Unit,
    onConfirmAudioClicked: () -> Unit,
    onOpenFlagshipRun: () -> Unit,
    onUserProfileClicked: (String) -> Unit,
    onNavigateToTicket: () -> Unit,
    trackAnalyticsEvent: (AnalyticsEvent) -> Unit,
) {
    // No key is given, so Compose tracks each item by its position in tabs; if tabs are reordered,
    // remembered card state stays with the slot, not with the HomeItem.
    items(data.tabs) { item ->
        when (item) {
            // Register now opens the web registration URL only when every step of the config path
            // to it is non-null; otherwise the tap opens nothing. Tracking is a separate callback,
            // so the card decides when ChecklistRegisterNowClickedEvent is recorded.
            HomeItem.Header -> HeaderCard(
                config = data.config.globalConfig,
                countdownDate = data.localTime,
                daysLeft = data.countdownSeconds,
                isRegistered = data.config.isUserRegistered,
                isEarlyBird = false,
                experimentB = 0,
                showRunClicked = data.isPrepRunPeriod,
                showTicket = false,
                showInBrowserCallback = showInBrowserCallback,
                onRegisterNowClicked = {
                    data.config.globalConfig?.urls?.registrationIndividualAppRun?.urlWeb?.let(showInBrowserCallback)
                },
                onNavigateToRunTab = startRunCallback,
                onNavigateToTicket = onNavigateToTicket,
                trackRegisterNowClicked = { trackAnalyticsEvent(ChecklistRegisterNowClickedEvent) },
                trackPartnerClicked = { trackAnalyticsEvent(PartnerClickedEvent(it)) },
            )
            HomeItem.AppRunCheckList -> {
                // The context has to be read inside the item's composable content, because
                // LazyListScope itself is not composable.
                val context = LocalContext.current
                // Only ACCESS_FINE_LOCATION counts for the second step, so a user with coarse
                // location alone shows it as not done. The battery step is done when the system
                // already exempts this package from battery optimizations.
                HomeAppRunCheckList(
                    packageName = context.packageName,
                    isSuccessOne = data.config.isUserRegistered,
                    isActionable = true,
                    isSuccessTwo = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED,
                    isSuccessThree = data.config.isAudioConfirmed,
                    onConfirmAudioClicked = onConfirmAudioClicked,
                    isGreyOutAudio = false,
                    isSuccessBattery = (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                        .isIgnoringBatteryOptimizations(context.packageName),
                    onRegisterNowClicked = {
                        data.config.globalConfig?.urls?.registrationIndividualAppRun?.urlWeb?.let(showInBrowserCallback)
                    },
                    // Location is granted in the app's system settings.
                    locationPermissionCallback = {
                        context.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    },
                    trackTurnGpsOn = { trackAnalyticsEvent(ChecklistTurnGpsOnEvent) },
                    trackRegisterNowClicked = { trackAnalyticsEvent(ChecklistRegisterNowClickedEvent) },
                )
            }
            // The detail action and the directions action both go to the same onOpenFlagshipRun
            // callback.
            HomeItem.FlagshipRunCheckList -> HomeFlagshipRunCheckList(
                onNavigateToFlagshipDetail = onOpenFlagshipRun,
                onGetDirectionClicked = onOpenFlagshipRun,
            )
            // A missing personal goal stays null here rather than becoming 0.
            HomeItem.Goal -> GoalCard(
                minGoalCatcherCarDistance = data.config.userInfo.personalGoal?.toInt(),
                isMetric = data.config.isDistanceInKm,
                formattedCatcherCarImageUrl = data.config.globalConfig?.catcherCar?.catcherCarImage?.url,
                launchGoalSettingCallback = launchGoalSettingCallback,
            )
            // With no leaderboard data, let yields nothing and this item draws no card.
            HomeItem.Leaderboard -> data.leaderboard?.let { board ->
                // Tab 0 is the global leaderboard, tab 1 the leaderboard of the user's run event.
                val eventBoard = board.runEventLeaderboard?.takeIf { board.runEventId != null }
                // The event board counts only when runEventId is set. When tab 1 is selected and
                // that board exists, it is shown; otherwise the global list is shown. For example,
                // index 1 with runEventId null still shows the global list. totalParticipants is
                // the size of the global list, not a server total.
                HomeLeaderboardModule(
                    totalParticipants = board.globalLeaderboard.size,
                    globalConfig = data.config.globalConfig,
                    leaderboard = board.globalLeaderboard,
                    runEventLeaderboard =
                        if (board.selectedLeaderboardTabIndex == 1 && eventBoard != null) eventBoard else board.globalLeaderboard,
                    teamLeaderboard = eventBoard,
                    teamName = board.runEventName,
                    initialLeaderboardTab = board.selectedLeaderboardTabIndex,
                    isRegistered = data.config.isUserRegistered,
                    showRefreshButton = data.config.isLeaderboardRefreshEnabled,
                    onViewAllLeaderboardClicked = onViewAllLeaderboardClicked,
                    onRefreshLeaderboardClicked = onRefreshLeaderboardClicked,
                    onUserProfileClicked = onUserProfileClicked,
                    onTabSelected = onLeaderboardTabSelected,
                    isMetricsInMiles = !data.config.isDistanceInKm,
                )
            }
            // A missing FAQ URL is passed on as null, and FAQCard decides what to show for it.
            HomeItem.FAQ -> FAQCard(data.config.globalConfig?.faq?.url, showInBrowserCallback)
            HomeItem.FindLocation -> FindLocationCard(onNavigateToLocationsTab)
            HomeItem.ExploreTeams -> JoinATeamCard(exploreTeamsCallback)
            HomeItem.StartTrainingRun -> RunCard(startRunCallback)
            // The partner link is read from the FAQ config at tap time, and a tap with no link
            // opens nothing.
            HomeItem.AdidasPartnerPromo ->
                AdidasPartnerCard { data.config.globalConfig?.faq?.adidas?.let(showInBrowserCallback) }
            is HomeItem.RunningTogether -> {
                // Vouchers are the number of whole multiples of countRequired reached, so 7 used
                // with 3 required gives 2. A requirement of 0 or less gives 0 instead of dividing
                // by zero.
                val friends = item.bringYourFriendData
                RunningTogetherCard(
                    numberOfFriendsReferred = friends.countUsed,
                    vouchersEarned = if (friends.countRequired > 0) friends.countUsed / friends.countRequired else 0,
                    onShareReferralLinkClicked = { friends.url?.let(showInBrowserCallback) },
                    trackOnInviteFriendsVisible = { trackAnalyticsEvent(InviteFriendsVisibleEvent) },
                )
            }
            HomeItem.Radio -> RadioPartnerCard(data.config.globalConfig, showInBrowserCallback)
            // The trailing lambda only records the partner click for analytics; the card opens
            // links through showInBrowserCallback.
            HomeItem.PresentedByPartner ->
                PrimaryPartnershipCard(data.config.globalConfig, showInBrowserCallback) { trackAnalyticsEvent(PartnerClickedEvent(it)) }
            // Partner views are not tracked, and a click whose URL is empty opens nothing.
            HomeItem.GlobalNationalPartners -> GlobalNationalPartners(
                config = data.config.globalConfig,
                onPartnerViewed = {},
                onPartnerClicked = { _, url -> if (url.isNotEmpty()) showInBrowserCallback(url) },
            )
            is HomeItem.SharePhotos -> SharePhotosCard(item.url)
            is HomeItem.StarterPack -> StarterPackCard(item.url, showInBrowserCallback)
            is HomeItem.Weather -> {
                val context = LocalContext.current
                // This is the same fine-location check as the checklist, redone on each
                // composition. Without the permission the module is told not to use location,
                // though currentLocation is still passed.
                WeatherModule(
                    text = item.url,
                    shouldUseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED,
                    location = data.currentLocation,
                    linkUrl = null,
                )
            }
        }
    }
}
