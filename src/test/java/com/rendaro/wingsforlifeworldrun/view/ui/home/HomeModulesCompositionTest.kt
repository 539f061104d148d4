package com.rendaro.wingsforlifeworldrun.view.ui.home

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.config2.HomeConfig
import app.config2.HomeLeaderboard
import app.config2.OnboardingConfig
import app.config2.PermissionConfig
import com.rendaro.wingsforlifeworldrun.domain.model.RaceDayMidnight
import com.rendaro.wingsforlifeworldrun.model.account.TermConfig
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.common.UserImagePathWrapper
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyData
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.model.leaderboard.Rank
import com.rendaro.wingsforlifeworldrun.model.leaderboard.Result
import com.rendaro.wingsforlifeworldrun.model.leaderboard.RunnerStatus
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.search.TeamItem
import com.rendaro.wingsforlifeworldrun.model.search.UserItem
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.HomeLeaderboardScreen
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.SearchScreen
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import kotlinx.coroutines.flow.flowOf
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper

/**
 * The home tab's list draws every card of its data (header, checklist, leaderboard with its runners, goal, teams,
 * radio, FAQ, partners) without failing, on a screen tall enough for the lazy list to compose all of them; the
 * leaderboard and search screens draw too.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class, qualifiers = "w400dp-h6000dp")
class HomeModulesCompositionTest {

    @Test
    fun everyCardOfTheHomeListComposes() {
        val data = homeData()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var listState: LazyListState
        activity.setContent {
            listState = rememberLazyListState()
            HomeModuleContent(
                data = data, listState = listState, launchGoalSettingCallback = {}, showInBrowserCallback = {},
                startRunCallback = {}, exploreTeamsCallback = {}, onNavigateToLocationsTab = {},
                onViewAllLeaderboardClicked = {}, onRefreshLeaderboardClicked = {}, onLeaderboardTabSelected = {},
                onConfirmAudioClicked = {}, onOpenFlagshipRun = {},
            )
        }
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        assertEquals(data.tabs.size, listState.layoutInfo.totalItemsCount)
        // Every card was composed and laid out (the screen holds them all).
        assertEquals(data.tabs.indices.toList(), listState.layoutInfo.visibleItemsInfo.map { it.index })
    }

    @Test
    fun leaderboardAndSearchScreensCompose() {
        val data = homeData()
        val runners = data.leaderboard!!.globalLeaderboard
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var screen by mutableStateOf(HomeRoute.Leaderboard)
        var saved: List<String>? = null
        activity.setContent {
            val runnerPages = flowOf(PagingData.from(runners)).collectAsLazyPagingItems()
            val users = flowOf(PagingData.from(listOf<UserItem>())).collectAsLazyPagingItems()
            if (screen == HomeRoute.Leaderboard) {
                HomeLeaderboardScreen(
                    globalConfig = null, leaderboard = runners, isRegistered = true, showRefreshButton = true,
                    loadingState = LoadingState.None, teamName = null, selectedLeaderboardTab = 0,
                    initialRecentSearches = listOf("otto"), runEventLeaderboard = null, teamLeaderboard = null,
                    runnersPagingData = runnerPages, teamsPagingData = null, onNavigateUserProfileScreen = {},
                    onUpdateSearch = {}, onSaveRecentSearches = { saved = it }, onRefreshLeaderboard = {}, onClearSearch = {},
                    onLeaderboardTabSelected = {}, onBackClicked = {},
                )
            } else {
                SearchScreen(
                    searchResult = SearchResult("otto", emptyList(), emptyList(), emptyList(), emptyList(), 0, 0, 0, 0),
                    initialRecentSearches = emptyList(),
                    runEventResults = flowOf(PagingData.from(listOf<RunEventItem>())).collectAsLazyPagingItems(),
                    meetupResults = flowOf(PagingData.from(listOf<MeetupItem>())).collectAsLazyPagingItems(),
                    teamResults = flowOf(PagingData.from(listOf<TeamItem>())).collectAsLazyPagingItems(),
                    userResults = users, config = null, blockedCountryFlags = emptyList(), isImperial = false,
                    preferredCurrency = CurrencyType.Eur, onUpdateSearch = { _, _ -> }, onSaveRecentSearches = {},
                    onRunEventClicked = {}, onMeetupClicked = {}, onTeamClicked = {}, onUserClicked = {},
                    onSearchMapClicked = { _, _ -> }, dismissCallback = {},
                )
            }
        }
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        screen = HomeRoute.Search
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // Leaving the leaderboard hands its recent searches back to be saved.
        assertEquals(listOf("otto"), saved)
    }

    private fun homeData(): HomeTabData {
        val none = CurrencyData(null, null, null, null, CurrencyType.Eur)
        val user = UserInfo(
            id = "42", email = "runner@example.org", canChangeEmail = true, firstname = "Ana", lastname = "Runner",
            gender = null, birthdate = null, countryIso2 = "AT", nationalityIso2 = "AT", personalGoal = 15000.0,
            preferredDistanceUnit = "km", avatar = UserImagePathWrapper("a.png", true),
            profileHeader = UserImagePathWrapper("h.png", true), donateUrl = null, shareUrl = null,
            bringYourFriend = null, donationInformation = DonationData(none, none), termConfig = TermConfig(false),
            allowFollowRunner = true, temporaryData = null, eventBaxxList = emptyList(), firstParticipation = null,
            teasers = null, partners = null,
        )
        val config = HomeConfig(
            userInfo = user, userToken = "token", userTeamId = null, globalConfig = null, configuration = null,
            isAudioConfirmed = false, participantData = null, isUserRegistered = false,
            isRegistrationOpen = true, registrationYear = 2026, countdownInstant = Instant.now().plusSeconds(86_400 * 3),
            isAccountFresh = false, freshRegistration = null, shouldStartOnboarding = false,
            recentGlobalSearches = emptyList(), recentLeaderboardSearches = emptyList(),
            preferredCurrency = CurrencyType.Eur, versionAppName = "1.0",
            isLeaderboardRefreshEnabled = true, leaderboardYear = null, cachedChatSupportVisitorTags = null,
            permissionConfig = PermissionConfig(false, false), hasFlagshipParticipant = false,
            hasUnreadContentCards = false, showInboxNotificationCTA = false,
        )
        val runner = { name: String, rank: Int ->
            LeaderboardRunner(name, name, "Runner", null, null, Result(RunnerStatus.Registered, 1000 * rank), Rank(rank))
        }
        return HomeTabData(
            config = config, isPrepRunPeriod = true, stateByTime = RaceDayMidnight, relativeTime = 0L,
            countdownSeconds = 3 * 86_400 + 125, onboardingData = OnboardingData(OnboardingConfig(null, null, false, false, emptyList())),
            leaderboard = HomeLeaderboard(listOf(runner("Otto", 1), runner("Rita", 2)), null),
            brazeConsent = false,
        )
    }
}
