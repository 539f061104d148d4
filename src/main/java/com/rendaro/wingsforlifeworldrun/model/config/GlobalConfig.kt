/*
 * Holds app-wide configuration parsed from JSON by Moshi, with some keys renamed through @Json.
 * The class also offers helpers that read its values: audio-pack year checks, the first training
 * partner, and image URLs built on the image server address.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails parsing when a non-null field without a default is missing. The
 * three availability fields fall back to false instead.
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
    @Json(name = "ax") val defaultAudioPackIds: DefaultAudioPackIds,
    val urls: GlobalConfigUrlWrapper?,
    val raceStartDate: String,
    val countdownDate: String,
    val registrationYear: Int,
    val raceYear: Int,
    val leaderboardYear: Int?,
    @Json(name = "photobutler") val photoButler: PhotoButler?,
    @Json(name = "lx") val extraConfig: Lx?,
    val liveStream: LiveStream?,
    @Json(name = "are") val areAvailability: AvailabilityField = AvailabilityField(false),
    @Json(name = "chat") val chatAvailability: AvailabilityField = AvailabilityField(false),
    @Json(name = "registration") val registrationAvailability: AvailabilityField = AvailabilityField(false),
    val musicStreams: MusicStreams?
) {

    // Whether each default audio pack belongs to the current race year (its version is the year)
    val raceYearMatchesFirst = defaultAudioPackIds.raceday.version == raceYear
    /**
     * Both flags are computed once, at construction.
     */
    val raceYearMatchesSecond = defaultAudioPackIds.preprun.version == raceYear

    fun firstTrainingPartner(): Partner? {
        // Gives null both when the list is absent and when it is empty.
        return trainingPartners?.firstOrNull()
    }

    fun buildFitUrl(width: Int, height: Int, path: String): String {
        // Gives an empty string, not a URL, when no image server is set.
        val server = imageServer?.url ?: return ""
        // Width 300, height 200 and path "a.jpg" give server + "/fit/300/200/a.jpg". The path is
        // appended as is, so a leading slash doubles the separator.
        return server + "/fit/" +width + "/" + height + "/" + path
    }

    fun originalUrl(path: String): String {
        val server = imageServer?.url ?: return ""
        // Same as buildFitUrl but without size segments.
        return server + "/original/" + path

    }
}
