/*
 * Holds the app's global configuration, parsed by a Moshi-generated adapter that maps the JSON key
 * "photobutler" to photoButler. Its helpers pick the first global or training partner and build
 * image URLs from imageServer's url.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.UrlWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalConfig(
    val imageServer: UrlWrapper,
    val presentingPartner: PresentingPartner?,
    val watchPartner: Partner?,
    val radioPartner: Partner?,
    val globalPartners: List<Partner>,
    val sponsors: List<Partner>,
    val trainingPartners: List<Partner>,
    val catcherCar: CatcherCar,
    val heroImage: HeroImage,
    val mode: String,
    val viewerCountry: ViewerCountry,
    val policyUrls: PolicyUrls,
    val contactForm: UrlWrapper,
    val countriesNotAllowedToStart: List<String>,
    val faq: UrlWrapper,
    val prepRun: PrepRun,
    val homescreen: HomeScreen,
    val coordinator: CoordinatorData?,
    val ax: AudioPackId,
    val urls: GlobalConfigUrlWrapper?,
    val raceStartDate: String,
    val registrationYear: Int,
    val resultYear: Int,
    @Json(name = "photobutler") val photoButler: PhotoButler?,
) {
    /**
     * Throws NoSuchElementException when globalPartners is empty; firstTrainingPartner behaves the
     * same for trainingPartners.
     */
    fun firstGlobalPartner(): Partner {
        return globalPartners.first()
    }

    fun firstTrainingPartner(): Partner {
        return trainingPartners.first()
    }

    /**
     * For example, width 300, height 200 and path "a.jpg" give "<url>/fit/300/200/a.jpg". The path
     * is inserted as given.
     */
    fun fitImageUrl(width: Int, height: Int, path: String): String {
        return "${imageServer.url}/fit/$width/$height/$path"
    }

    fun originalImageUrl(path: String?): String {
        // A null path gives an empty string instead of a URL, so callers get no server prefix.
        if (path == null) return ""
        return "${imageServer.url}/original/$path"
    }
}
