/*
 * Builds HomeTabData from hand-made configs and checks its tabs, the ordered list of HomeItem
 * cards, without composing anything. userInfo and tabs fill every field with fixed values and
 * expose only what these tests vary. Those inputs are the timeline state, registration, flagship
 * participation, the prep-run period, and the user's friend invitation and starter packs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import android.app.Application
import app.config2.HomeConfig
import app.config2.PermissionConfig
import app.config2.TimelineState
import com.rendaro.wingsforlifeworldrun.domain.model.OneHourBeforeRace
import com.rendaro.wingsforlifeworldrun.domain.model.RaceDayMidnight
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import com.rendaro.wingsforlifeworldrun.model.account.BringYourFriendData
import com.rendaro.wingsforlifeworldrun.model.account.TermConfig
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.rendaro.wingsforlifeworldrun.model.common.UserImagePathWrapper
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyData
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import app.config2.OnboardingConfig
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The home tab's list of cards follows the race time, the registration and the user's data. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class HomeTabDataTest {

    /**
     * By default the user has no friend invitation and no starter packs. The currency is the first
     * CurrencyType, whichever that is, with every amount null.
     */
    private fun userInfo(friends: BringYourFriendData? = null, starterPacks: List<UrlWrapper> = emptyList()): UserInfo {
        val none = CurrencyData(null, null, null, null, CurrencyType.entries.first())
        return UserInfo(
            id = "42", email = "runner@example.org", canChangeEmail = true, firstname = "Ana", lastname = "Runner",
            gender = null, birthdate = null, countryIso2 = "AT", nationalityIso2 = "AT", personalGoal = null,
            preferredDistanceUnit = "km", avatar = UserImagePathWrapper("a.png", true),
            profileHeader = UserImagePathWrapper("h.png", true), donateUrl = null, shareUrl = null,
            bringYourFriend = friends, donationInformation = DonationData(none, none), termConfig = TermConfig(false),
            allowFollowRunner = true, temporaryData = null, eventBaxxList = starterPacks, firstParticipation = null,
            teasers = null, partners = null,
        )
    }

    /**
     * registered is passed both as isUserRegistered and into OnboardingConfig, so the two inputs
     * always agree in these tests.
     */
    private fun tabs(
        state: TimelineState,
        registered: Boolean = true,
        flagship: Boolean = false,
        prepRun: Boolean = false,
        user: UserInfo = userInfo(),
    ): List<HomeItem> {
        val config = HomeConfig(
            userInfo = user, userToken = "token", userTeamId = null, globalConfig = null, configuration = null,
            isAudioConfirmed = false, participantData = null, isUserRegistered = registered,
            isRegistrationOpen = true, registrationYear = 2026, countdownInstant = Instant.EPOCH,
            isAccountFresh = false, freshRegistration = null, shouldStartOnboarding = false,
            recentGlobalSearches = emptyList(), recentLeaderboardSearches = emptyList(),
            preferredCurrency = CurrencyType.entries.first(), versionAppName = "1.0",
            isLeaderboardRefreshEnabled = false, leaderboardYear = null, cachedChatSupportVisitorTags = null,
            permissionConfig = PermissionConfig(false, false), hasFlagshipParticipant = flagship,
            hasUnreadContentCards = false, showInboxNotificationCTA = false,
        )
        // Only tabs is returned. countdownSeconds and relativeTime are 0, and the leaderboard is
        // left at the constructor's default.
        return HomeTabData(
            config = config, isPrepRunPeriod = prepRun, stateByTime = state, relativeTime = 0L,
            countdownSeconds = 0, onboardingData = OnboardingData(OnboardingConfig(null, null, false, registered, emptyList())),
            brazeConsent = false,
        ).tabs
    }

    @Test
    fun goalAndTrainingRunFollowTheRaceTime() {
        // registered defaults to true, so the list holds the app-run checklist and not the
        // flagship one. With the prep-run period on, the eleven cards must come in exactly this
        // order.
        val beforeRaceDay = tabs(RaceDayMidnight, prepRun = true)
        assertEquals(
            listOf(
                HomeItem.Header, HomeItem.AppRunCheckList, HomeItem.Leaderboard, HomeItem.AdidasPartnerPromo,
                HomeItem.PresentedByPartner, HomeItem.StartTrainingRun, HomeItem.Goal, HomeItem.ExploreTeams,
                HomeItem.Radio, HomeItem.FAQ, HomeItem.GlobalNationalPartners,
            ),
            beforeRaceDay,
        )
        // From one hour before the start the goal card leaves the list.
        assertEquals(false, HomeItem.Goal in tabs(OneHourBeforeRace))
        assertEquals(false, HomeItem.Goal in tabs(RaceStarted))
    }

    @Test
    fun unregisteredFlagshipParticipantGetsItsChecklistAndUserCards() {
        // One of three required friends has been used. The friends card must carry this object as
        // is, because the assertion below compares the whole value.
        val friends = BringYourFriendData(url = "https://example.org/invite", countRequired = 3, countUsed = 1)
        val user = userInfo(friends, listOf(UrlWrapper("https://example.org/pack-1"), UrlWrapper("https://example.org/pack-2")))
        // Unregistered plus flagship participation gives the flagship checklist in place of the
        // app-run one.
        val items = tabs(RaceDayMidnight, registered = false, flagship = true, user = user)
        assertEquals(true, HomeItem.FlagshipRunCheckList in items)
        assertEquals(false, HomeItem.AppRunCheckList in items)
        // The friends card must follow the goal card directly. Without a Goal in the list, indexOf
        // gives -1, the index becomes 0, and the header at position 0 is compared, so the
        // assertion fails.
        assertEquals(HomeItem.RunningTogether(friends), items[items.indexOf(HomeItem.Goal) + 1])
        // Only the first starter pack entry makes a card.
        assertEquals(listOf(HomeItem.StarterPack("https://example.org/pack-1")), items.filterIsInstance<HomeItem.StarterPack>())
    }
}
