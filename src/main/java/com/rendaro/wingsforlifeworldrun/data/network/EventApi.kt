/*
 * Declares Retrofit endpoints for looking up countries and single events, along with the JSON
 * models their replies decode into. Each call is a suspend function that takes the language as an
 * accept-language header. Each returns b_2, parameterized with a DataResponse wrapper around the
 * payload and ErrorResponse as its second type.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kf.b_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface EventApi {

    /**
     * The path is relative to the client's base URL, and the language is supplied on every call
     * rather than fixed in the annotation.
     */
    @GET("app/v2/countries")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getCountries(
        @Header("accept-language") acceptLanguage: String
    ): b_2<DataResponse<List<CountryData>>, ErrorResponse>


    /**
     * eventId is substituted into the {eventId} segment of the path.
     */
    @GET("app/v2/events/{eventId}")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getEvent(
        @Header("accept-language") acceptLanguage: String,
        @Path("eventId") eventId: String
    ): b_2<DataResponse<EventResponse>, ErrorResponse>

    /**
     * Every property is non-null without a default, so a reply that omits or nulls any of these
     * fields fails to decode.
     */
    @JsonClass(generateAdapter = true)
    data class EventResponse(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "ioc") val ioc: String,
        @Json(name = "isAppRun") val isAppRun: Boolean,
        @Json(name = "isOrganizedAppRun") val isOrganizedAppRun: Boolean,
        @Json(name = "headerImage") val headerImage: PathWrapper,
        @Json(name = "description") val description: String,
        @Json(name = "registration") val registration: RegistrationData,
        @Json(name = "urlApp") val urlApp: String,
        @Json(name = "location") val location: LocationData,
        @Json(name = "sponsors") val sponsors: List<SponsorData>
    )

    @JsonClass(generateAdapter = true)
    data class RegistrationData(
        @Json(name = "canRegister") val canRegister: Boolean,
        @Json(name = "endDate") val endDate: String,
        @Json(name = "url") val url: String
    )

    @JsonClass(generateAdapter = true)
    data class LocationData(
        @Json(name = "city") val city: String,
        @Json(name = "countryIso2") val countryIso2: String,
        @Json(name = "geoCoords") val geoCoords: CoordinatesData
    )

    /**
     * Both coordinates are nullable, so an event without a position still decodes.
     */
    @JsonClass(generateAdapter = true)
    data class CoordinatesData(
        @Json(name = "lat") val lat: Double?,
        @Json(name = "lng") val lng: Double?
    )

    @JsonClass(generateAdapter = true)
    data class SponsorData(
        @Json(name = "name") val name: String,
        @Json(name = "url") val url: String,
        @Json(name = "logo") val logo: ThemedPathWrapper
    )


    /**
     * Element type of the list returned by getCountries.
     */
    @JsonClass(generateAdapter = true)
    data class CountryData(
        @Json(name = "iso2") val iso2: String,
        @Json(name = "ioc") val ioc: String,
        @Json(name = "name") val name: String
    )
}
