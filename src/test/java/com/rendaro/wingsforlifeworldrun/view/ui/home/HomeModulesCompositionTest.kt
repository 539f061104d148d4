/*
 * Composes pieces of the home tab in a plain ComponentActivity built by Robolectric and checks
 * what they lay out or show. The first test builds full HomeConfig and HomeTabData values by hand
 * and reads a LazyListState captured inside setContent. The other two hold mutableStateOf values
 * outside the composition and change them after the first frame, to show the screen follows
 * changed data. Time moves only when the main looper is idled, so every check comes after a fixed
 * number of idles or a pumpUntil with a ten-second limit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.setValue
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.HomeAppRunCheckList
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.HomeLeaderboardScreen
import testsupport.pumpUntil
import testsupport.texts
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
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper

/**
 * The home tab's list draws every card of its data (header, checklist, leaderboard with its runners, goal, teams,
 * radio, FAQ, partners) without failing, on a screen tall enough for the lazy list to compose all of them.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class, qualifiers = "w400dp-h6000dp")
class HomeModulesCompositionTest {

    @Test
    fun everyCardOfTheHomeListComposes() {
        // Every amount is null, and the same value fills both halves of the user's donation data.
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
        // Builds a leaderboard entry whose id and first name are both the given name. Its result
        // is 1000 per rank, so Otto at rank 1 has 1000 and Rita at rank 2 has 2000.
        val runner = { name: String, rank: Int ->
            LeaderboardRunner(name, name, "Runner", null, null, Result(RunnerStatus.Registered, 1000 * rank), Rank(rank))
        }
        // countdownSeconds of 3 × 86,400 + 125 is three days, two minutes and five seconds.
        // RaceDayMidnight with the prep-run period on yields the full card list, training run and
        // goal included.
        val data = HomeTabData(
            config = config, isPrepRunPeriod = true, stateByTime = RaceDayMidnight, relativeTime = 0L,
            countdownSeconds = 3 * 86_400 + 125, onboardingData = OnboardingData(OnboardingConfig(null, null, false, false, emptyList())),
            leaderboard = HomeLeaderboard(listOf(runner("Otto", 1), runner("Rita", 2)), null),
            brazeConsent = false,
        )

        // setup() takes the activity through create, start and resume, so setContent composes into
        // a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // lateinit because the state is created only inside the composition. It is read after the
        // looper has run the first frames.
        lateinit var listState: LazyListState
        activity.setContent {
            listState = rememberLazyListState()
            HomeModuleContent(
                data = data, listState = listState, launchGoalSettingCallback = {}, showInBrowserCallback = {},
                startRunCallback = {}, exploreTeamsCallback = {}, onNavigateToLocationsTab = {},
                onViewAllLeaderboardClicked = {}, onRefreshLeaderboardClicked = {}, onLeaderboardTabSelected = {},
                onConfirmAudioClicked = {}, onOpenFlagshipRun = {}, onUserProfileClicked = {}, onNavigateToTicket = {},
                trackAnalyticsEvent = {},
            )
        }
        // Ten idles of 100 ms each give composition and the lazy list's layout one simulated
        // second to run.
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        // totalItemsCount equals the size of data.tabs, so the list makes exactly one item per
        // HomeItem.
        assertEquals(data.tabs.size, listState.layoutInfo.totalItemsCount)
        // Every card was composed and laid out (the screen holds them all).
        assertEquals(data.tabs.indices.toList(), listState.layoutInfo.visibleItemsInfo.map { it.index })
    }

    @Test
    fun theLeaderboardFollowsTheEventLeaderboardOnceItLoads() {
        val runner = LeaderboardRunner("1", "Otto", "Runner", null, null, Result(RunnerStatus.Registered, 1000), Rank(1))
        // Kept outside setContent as snapshot state, so assigning it after the first frame
        // recomposes HomeLeaderboardScreen with the new list.
        var eventLeaderboard by mutableStateOf<List<LeaderboardRunner>?>(null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The one nullable list feeds both runEventLeaderboard and teamLeaderboard. Both start
            // null, and a single assignment below sets both.
            HomeLeaderboardScreen(
                globalConfig = null, leaderboard = listOf(runner), isRegistered = true, showRefreshButton = false,
                loadingState = LoadingState.None, teamName = "Vienna", selectedLeaderboardTab = 0,
                initialRecentSearches = emptyList(), runEventLeaderboard = eventLeaderboard, teamLeaderboard = eventLeaderboard,
                runnersPagingData = null, teamsPagingData = null, onNavigateUserProfileScreen = {}, onUpdateSearch = {},
                onSaveRecentSearches = {}, onRefreshLeaderboard = {}, onClearSearch = {}, onLeaderboardTabSelected = {},
                onBackClicked = {}, isMetricsInMiles = false,
            )
        }
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        // The event's leaderboard arrives after the screen opened: the screen's title turns to it.
        val title = activity.getString(R.string.team_feed_leaderboard).uppercase()
        // The title is looked for upper-cased, as it appears on screen. This first check shows it
        // is absent while the event list is still null.
        assertFalse(title in texts(activity))
        // This assignment is the only change made. Any title that shows up afterwards comes from
        // the recomposition it triggers.
        eventLeaderboard = listOf(runner)
        pumpUntil("the event leaderboard's title", seconds = 10, shown = { texts(activity) }) { title in texts(activity) }
    }

    @Test
    fun theChecklistOffersOnlyTheFirstOpenStepsButtonAsTheHomeUpdates() {
        // seconds plays the role of the home's ticking countdown: changing it reruns the content
        // lambda.
        var seconds by mutableStateOf(100)
        // SideEffect runs only after a composition is applied. drawn therefore tells when the
        // frame built with the new countdown has actually been drawn.
        var drawn = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val countdown = seconds
            SideEffect { drawn = countdown }
            HomeAppRunCheckList(
                packageName = activity.packageName, isSuccessOne = false, isActionable = true, isSuccessTwo = false,
                isSuccessThree = false, onConfirmAudioClicked = {}, isGreyOutAudio = false, isSuccessBattery = false,
                // A callback that holds the countdown is new on each update, as the home's are, so the card is composed anew.
                onRegisterNowClicked = { countdown }, locationPermissionCallback = {}, trackTurnGpsOn = {},
                trackRegisterNowClicked = {},
            )
        }
        // Four button labels, upper-cased to match the on-screen texts. buttons() counts shown
        // texts equal to any of them, so duplicates count more than once.
        val labels = listOf(
            R.string.home_pre_race_not_reg__sort, R.string.home_pre_race_not_reg__sort_s2, R.string.home_pre_race_not_reg__sort_s3,
            R.string.contents__home_pre_race_not_reg_learn_more,
        ).map { activity.getString(it).uppercase() }
        val buttons = { texts(activity).count { it in labels } }
        // Waits for the first frame to show at least one of the labels before changing anything.
        pumpUntil("the open checklist", seconds = 10, shown = { texts(activity) }) { buttons() > 0 }

        // The home's data changes (its countdown ticks) and the card gets its steps anew: still only the first step,
        // the registration, offers its button.
        seconds = 99
        // Waiting on drawn rather than on the texts makes sure the recomposition with 99 has
        // happened. The visible texts may look the same before and after it.
        pumpUntil("the updated checklist", seconds = 10, shown = { texts(activity) }) { drawn == 99 }
        // Five more idles of 100 ms follow, so the count is taken after the updated frame's work
        // has run.
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // Exactly one label must show. With isSuccessOne false, only the first step offers its
        // button. On failure the message lists every text on screen.
        assertEquals(texts(activity).toString(), 1, buttons())
    }
}
