package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Moshi adapter fills the three AvailabilityField defaults when their keys are missing, but
 * fails parsing if ax, raceStartDate, countdownDate, registrationYear or raceYear is absent.
 */
@JsonClass(generateAdapter = true)
data class GlobalConfig(
    val imageServer: UrlWrapper?,
    val presentingPartner: PresentingPartner?,
    val watchPartner: Partner?,
    val radioPartner: Partner?,
    val globalPartners: List<Partner>?,
    val sponsors: List<Partner>?,
    val trainingPartners: List<Partner>?,
    val catcherCar: CatcherCar?,
    val heroImage: HeroImage?,
    val mode: String?,
    val viewerCountry: ViewerCountry?,
    val policyUrls: PolicyUrls?,
    val contactForm: UrlWrapper?,
    val countriesNotAllowedToStart: List<String>?,
    val faq: FaqUrlWrapper?,
    val prepRun: PrepRun?,
    @Json(name = "homescreen") val homeScreen: HomeScreen?,
    val coordinator: CoordinatorData?,
    val ax: DefaultAudioPackIds,
    val urls: GlobalConfigUrlWrapper?,
    val raceStartDate: String,
    val countdownDate: String,
    val registrationYear: Int,
    val raceYear: Int,
    val leaderboardYear: Int?,
    @Json(name = "photobutler") val photoButler: PhotoButler?,
    val lx: Lx?,
    val liveStream: LiveStream?,
    val are: AvailabilityField = AvailabilityField(false),
    val chat: AvailabilityField = AvailabilityField(false),
    val registration: AvailabilityField = AvailabilityField(false),
    val musicStreams: MusicStreams?
) {

    // Whether each default audio pack belongs to the current race year
    val raceYearMatchesFirst = ax.raceday.year == raceYear
    val raceYearMatchesSecond = ax.preprun.year == raceYear

    /**
     * Null both when the list is absent and when it is empty.
     */
    fun firstTrainingPartner(): Partner? {
        return trainingPartners?.firstOrNull()
    }

    /**
     * Concatenates without normalising slashes, so width 300, height 200 and path "a.jpg" give
     * "<url>/fit/300/200/a.jpg".
     */
    fun buildFitUrl(width: Int, height: Int, path: String): String {
        return imageServer?.url + "/fit/" +width + "/" + height + "/" + path
    }

    /**
     * Same unnormalised join as buildFitUrl, without size segments.
     */
    fun originalUrl(path: String): String {
        return imageServer?.url + "/original/" + path

    }
}
