/*
 * Declares the Retrofit calls for run events: listing and searching events, countries, an event's
 * start list, its detail page, track and record, the user's registered event ids, and switching a
 * participant to another event. Most responses are wrapped in PageResponse; the start list instead
 * uses CursorResponse and takes a cursor query. Each function suspends and returns a
 * NetworkResponse with ErrorResponse as its error type. Only getRegisteredRunEventIds and
 * switchRunEvent send Authorization.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.common.CursorResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.common.PageResponse
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import com.rendaro.wingsforlifeworldrun.model.event.RunEventDetail
import com.rendaro.wingsforlifeworldrun.model.event.RunEventDetailPage
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.race.RunTrack
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EventApi {
    @GET("app/v2/events?raceTypes=app-organized,flagship")
    @Headers("Accept: application/json")
    suspend fun getAppAndFlagshipRunEvents(
        @Header("accept-language") acceptLanguage: String,
        @Query("page") page: Int,
        @Query("name") query: String? = null,
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null,
        @Query("radius") radius: Float? = null,
        // Characteristics
        @Query("isWheelchairAccessible") barrierFree: Int? = null,
        @Query("hasRefreshments") refreshmentStation: Int? = null,
        @Query("characteristics[]") city: String? = null,
        @Query("characteristics[]") nature: String? = null,
        @Query("characteristics[]") seaSide: String? = null
    ): NetworkResponse<PageResponse<List<RunEventItem>>, ErrorResponse>

    @GET("app/v2/countries")
    @Headers("Accept: application/json")
    suspend fun getCountries(
        @Header("accept-language") acceptLanguage: String
    ): NetworkResponse<PageResponse<List<CountryData>>, ErrorResponse>

    /**
     * Both q and cursor are non-null, so they are always present on the URL, even when empty.
     */
    @GET("app/v2/events/{eventId}/startlist")
    @Headers("Accept: application/json")
    suspend fun getEventParticipants(
        @Header("accept-language") acceptLanguage: String,
        @Path("eventId") eventId: String,
        @Query("q") query: String,
        @Query("cursor") cursor: String
    ): NetworkResponse<CursorResponse<List<EventParticipant>>, ErrorResponse>

    /**
     * Uses the same events path with raceTypes=app-individual and takes no paging or filter
     * arguments.
     */
    @GET("app/v2/events?raceTypes=app-individual")
    @Headers("Accept: application/json")
    suspend fun getIndividualAppRunEvent(
        @Header("accept-language") acceptLanguage: String
    ): NetworkResponse<PageResponse<List<RunEventItem>>, ErrorResponse>

    @GET("app/v2/users/me/participants/event-ids")
    @Headers("Accept: application/json")
    suspend fun getRegisteredRunEventIds(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String
    ): NetworkResponse<PageResponse<List<String>>, ErrorResponse>

    @GET("app/v2/events/{eventId}/detail-page")
    @Headers("Accept: application/json")
    suspend fun getRunEventDetailPage(
        @Header("accept-language") acceptLanguage: String,
        @Path("eventId") eventId: String
    ): NetworkResponse<PageResponse<RunEventDetailPage>, ErrorResponse>

    /**
     * Unlike its neighbours, it sends no accept-language header.
     */
    @GET("app/v2/events/{eventId}/track")
    @Headers("Accept: application/json")
    suspend fun getRunEventTrack(
        @Path("eventId") eventId: String,
    ): NetworkResponse<PageResponse<RunTrack>, ErrorResponse>

    @GET("app/v2/events/{eventId}")
    @Headers("Accept: application/json")
    suspend fun getRunEvent(
        @Header("accept-language") acceptLanguage: String,
        @Path("eventId") eventId: String
    ): NetworkResponse<PageResponse<RunEventDetail>, ErrorResponse>

    @Headers("Accept: application/json")
    @POST("/app/v2/participants/{participantId}/event/{eventId}")
    suspend fun switchRunEvent(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("participantId") participantId: String,
        @Path("eventId") eventId: String
    ): NetworkResponse<Unit, ErrorResponse>
}
