/*
 * Renders the home screen as one vertically scrolling column of cards, drawn in the order of the
 * homeModules list. Each HomeModule subtype maps to one card, built either by a factory object or
 * by a card function, and the function hands each card only the configuration, preferences, race
 * timing state and callbacks that card takes. No callback is invoked here. They are passed down so
 * the cards can report user actions back to the caller. A list with duplicate entries draws a card
 * once per entry, and an empty list draws an empty column.
 */
package com.rendaro.wingsforlifeworldrun.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.configuration.FiveHoursAfterRace
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.ui.chat.ZenDeskChat
import com.rendaro.wingsforlifeworldrun.ui.home.modules.GoalCardView
import com.rendaro.wingsforlifeworldrun.ui.home.modules.HeaderFactory
import com.rendaro.wingsforlifeworldrun.ui.home.modules.MusicCardFactory
import com.rendaro.wingsforlifeworldrun.ui.home.modules.PartnershipFactory
import com.rendaro.wingsforlifeworldrun.ui.home.modules.PosterCardFactory
import com.rendaro.wingsforlifeworldrun.ui.home.modules.RaceDayReadyFactory
import com.rendaro.wingsforlifeworldrun.ui.home.modules.SharePhotosCard
import com.rendaro.wingsforlifeworldrun.ui.home.modules.ShareCardFactory
import com.rendaro.wingsforlifeworldrun.ui.home.modules.StarterPackCard
import com.rendaro.wingsforlifeworldrun.ui.home.modules.WeatherCardFactory
import homecontent.HomeModule
import java.time.ZonedDateTime
import racestate.StateByTime
import com.rendaro.wingsforlifeworldrun.view.theme.appColors
import com.rendaro.wingsforlifeworldrun.view.theme.appTypography

/**
 * Holds no state of its own besides the remembered scroll position, so everything the cards show
 * arrives through parameters and new values redraw them on recomposition. globalConfig, analytics
 * and participantData may be null and are passed through unchanged, which leaves each card to
 * handle missing data. headerEnabled, showReadyChecklist and hidePosterCard default to false.
 */
@Composable
fun HomeModuleContent(
    globalConfig: GlobalConfig?,
    analytics: Analytics?,
    userPreferences: UserPreferences,
    runConfigPreferences: RunConfigPreferences,
    headerEnabled: Boolean = false,
    isRaceDay: Boolean,
    showRaceDayCountdown: Boolean,
    onConfirmAudioClicked: () -> Unit,
    showReadyChecklist: Boolean = false,
    hidePosterCard: Boolean = false,
    stateByTime: StateByTime,
    runStartDate: ZonedDateTime,
    headerStyle: Int,
    countdownState: Int,
    launchGoalSettingCallback: () -> Unit,
    showWebViewWithUserParamsDialogUrl: (url: String) -> Unit,
    showInBrowserCallback: ((url: String) -> Unit),
    sendShareIntentCallback: () -> Unit,
    startRunCallback: () -> Unit,
    exploreTeamsCallback: () -> Unit,
    locationPermissionCallback: () -> Unit,
    homeModules: List<HomeModule>,
    isPrepRun: Boolean,
    zenDeskChat: ZenDeskChat,
    participantData: AccountApi.ParticipantData?
) {
    // Wraps all cards in the app's own colors and typography, so Material components inside use
    // them instead of the default theme values.
    MaterialTheme(colors = appColors, typography = appTypography) {
        // Scrolls vertically so a module list taller than the screen stays reachable, and
        // rememberScrollState keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            // The when is used as a statement, so a module kind with no branch falls into else and
            // draws nothing instead of failing. Most branches call a factory object, while Goal,
            // SharePhotos and StarterPackCard call their card functions directly. RacePrep is the
            // only branch that receives a computed flag. That flag is derived from whether
            // stateByTime has reached FiveHoursAfterRace and from the year of runStartDate.
            homeModules.forEach { module ->
                when (module) {
                    is HomeModule.HeaderSection ->
                        HeaderFactory.homeHeader(
                            analytics,
                            globalConfig,
                            runStartDate,
                            countdownState,
                            headerEnabled,
                            stateByTime,
                            headerStyle,
                            showInBrowserCallback,
                            showWebViewWithUserParamsDialogUrl,
                            zenDeskChat,
                            isPrepRun
                        )
                    is HomeModule.RacePrep ->
                        RaceDayReadyFactory.raceDayReadyCard(
                            analytics,
                            globalConfig,
                            headerEnabled,
                            isRaceDay,
                            showRaceDayCountdown,
                            onConfirmAudioClicked,
                            stateByTime.hasReached(FiveHoursAfterRace) || runStartDate.year == 2023,
                            showReadyChecklist,
                            showWebViewWithUserParamsDialogUrl,
                            locationPermissionCallback
                        )
                    is HomeModule.ShareCard ->
                        ShareCardFactory.shareCard(analytics, sendShareIntentCallback)
                    is HomeModule.PosterCardAfter ->
                        PosterCardFactory.posterCardAfter(startRunCallback)
                    is HomeModule.PosterCard ->
                        PosterCardFactory.posterCard(analytics, globalConfig, showWebViewWithUserParamsDialogUrl)
                    is HomeModule.PosterCardDuring ->
                        PosterCardFactory.posterCardDuring(globalConfig, showInBrowserCallback)
                    is HomeModule.PosterCardLocation ->
                        if (!hidePosterCard)
                            // hidePosterCard suppresses only this location poster and leaves no
                            // gap. The other poster variants ignore the flag.
                            PosterCardFactory.posterCardLocation(exploreTeamsCallback)
                    is HomeModule.PartnerBanner ->
                        PartnershipFactory.partnerBanner(
                            globalConfig = globalConfig,
                            analytics = analytics,
                            showInBrowserCallback = showInBrowserCallback
                        )
                    is HomeModule.PartnerSpotlight ->
                        // only shown when the config carries partner data
                        if (globalConfig?.partnerConfig != null)
                            // A PartnerSpotlight entry draws nothing when globalConfig is null or
                            // its partnerConfig is null.
                            PartnershipFactory.partnerSpotlight(analytics, globalConfig, showInBrowserCallback)
                    is HomeModule.Music -> MusicCardFactory.musicCard(showInBrowserCallback)
                    is HomeModule.PartnerOffer ->
                        PartnershipFactory.partnerOffer(globalConfig, showInBrowserCallback)
                    is HomeModule.Goal -> GoalCardView(userPreferences, launchGoalSettingCallback)
                    is HomeModule.SharePhotos -> SharePhotosCard(globalConfig, participantData, userPreferences)
                    is HomeModule.Weather ->
                        WeatherCardFactory.weatherCard(globalConfig, participantData, runConfigPreferences, isRaceDay)
                    is HomeModule.StarterPackCard ->
                        StarterPackCard(participantData, showWebViewWithUserParamsDialogUrl)
                    else -> {}
                }
            }
        }
    }
}
