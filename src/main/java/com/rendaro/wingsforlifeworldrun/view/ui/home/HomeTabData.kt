/*
 * Holds the state the home screen is drawn from and derives from it, once per instance, the
 * ordered list of tiles to show. Private getters each turn parts of config into a tile or null,
 * and tabs collects them in a fixed order and drops the nulls. Tiles that depend on time compare
 * stateByTime against race milestones. Because tabs is computed at construction, the tiles only
 * change when a new copy is made.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import android.net.Uri
import app.config2.HomeConfig
import app.config2.HomeLeaderboard
import app.config2.TimelineState
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.model.MidnightAfterRaceDay
import com.rendaro.wingsforlifeworldrun.domain.model.OneHourBeforeRace
import com.rendaro.wingsforlifeworldrun.domain.model.RaceEnded
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Data required to show home screen
 */
data class HomeTabData(
    val config: HomeConfig,
    val isPrepRunPeriod: Boolean,
    val stateByTime: TimelineState,
    val relativeTime: Long,

    /**
     * Remaining countdown, in seconds
     */
    val countdownSeconds: Int,

    val currentLocation: LatLng? = null,

    val onboardingData: OnboardingData,
    val searchResult: SearchResult? = null,
    val leaderboard: HomeLeaderboard? = null,

    /**
     * Braze consent flag
     */
    val brazeConsent: Boolean,

    /**
     * Action to be performed on the UI
     */
    val action: HomeEffect = HomeEffect.NoAction,
) {

    /**
     * True only for a user who is not registered while a flagship participant exists. It swaps the
     * app checklist for the flagship checklist in tabs, so exactly one of the two appears. It is
     * declared above tabs so it is already set when tabs reads it.
     */
    val showSpecialTiles = !config.isUserRegistered && config.hasFlagshipParticipant

    /**
     * List of shown tabs of the home screen in order
     */
    val tabs: List<HomeItem> =
        arrayOf(
            HomeItem.Header,
            // Show the app checklist unless the special tiles are shown
            if (showSpecialTiles) null else HomeItem.AppRunCheckList,
            if (showSpecialTiles) HomeItem.FlagshipRunCheckList else null,
            HomeItem.Leaderboard,
            HomeItem.AdidasPartnerPromo,
            HomeItem.PresentedByPartner,
            if (isPrepRunPeriod) HomeItem.StartTrainingRun else null,
            // Hide goal from one hour before the race until midnight after race day
            if (stateByTime.isBetween(
                    pastState = OneHourBeforeRace,
                    futureState = MidnightAfterRaceDay
                )
            ) null else HomeItem.Goal,
            runningTogether,
            HomeItem.ExploreTeams,
            // Location tile is hidden while the race is running
            if (findLocationShown) HomeItem.FindLocation else null,
            weather,
            starterPack,
            HomeItem.Radio,
            sharePhotos,
            HomeItem.FAQ,
            HomeItem.GlobalNationalPartners,
        ).filterNotNull()

    /**
     * Read each time it is called. It is shown outside the race window and only when availability
     * is exactly true, so a null globalConfig or a null availability hides the tile.
     */
    private val findLocationShown: Boolean
        get() = !stateByTime.isBetween(RaceStarted, RaceEnded)
                && config.globalConfig?.areAvailability?.isAvailable == true

    /**
     * Yields a tile only when bringYourFriend exists and has a non-null url. Otherwise it yields
     * null, which tabs filters out.
     */
    private val runningTogether
        get() = config.userInfo.bringYourFriend?.takeIf { dto ->
            dto.url != null
        }?.let { dto ->
            HomeItem.RunningTogether(dto)
        }

    private val weather
        get() = config.globalConfig?.urls?.weatherWidget?.urlWeb?.let { url ->
            HomeItem.Weather(url)
        }

    private val starterPack
        get() = config.userInfo.eventBaxxList.firstOrNull()?.url?.let { url ->
            HomeItem.StarterPack(url)
        }

    /**
     * Adds the user id as a userId query parameter to the configured base URL, so a base ending in
     * /upload becomes /upload?userId=42. Without a base URL the tile is left out.
     */
    private val sharePhotos
        get() = config.globalConfig?.extraConfig?.photoUpload?.baseUrl?.let { url ->
            HomeItem.SharePhotos(
                Uri
                    .parse(url)
                    .buildUpon()
                    .appendQueryParameter("userId", config.userInfo.id)
                    .build()
                    .toString()
            )
        }

    /**
     * The countdown instant is converted to the device's default zone when the object is built, so
     * a later zone change does not show up in this instance.
     */
    val localTime: ZonedDateTime =
        config.countdownInstant.atZone(
            ZoneId.systemDefault()
        )

    /**
     * True unless raceYearMatchesFirst is exactly true, so a missing globalConfig or a null flag
     * also shows the banner.
     */
    val showBanner = config.globalConfig?.raceYearMatchesFirst != true

    /**
     * False for both a null and an empty team id.
     */
    val hasSponsor = !config.userTeamId.isNullOrEmpty()
}
