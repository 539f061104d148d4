/*
 * Declares the Retrofit calls for community events (meetups): creating, editing and deleting them,
 * uploading a header image, listing and searching, reading their dates and attendees, attending or
 * leaving a date, comments, and the signed-in user's own dates. Each function suspends and returns
 * a NetworkResponse that holds either the parsed success body (Unit where no body is read) or an
 * ErrorResponse. Event-level paths take a communityEventId, while date edits, attendance and
 * attendee lists take a communityEventDateId. Every call that changes data sends an Authorization
 * header, as do the two /users/me reads.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.common.PageResponse
import com.rendaro.wingsforlifeworldrun.model.config.StaticConfig
import com.rendaro.wingsforlifeworldrun.model.connect.Attendee
import com.rendaro.wingsforlifeworldrun.model.connect.CreatedMeetup
import com.rendaro.wingsforlifeworldrun.model.connect.LeaveMeetupRequest
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingDate
import com.rendaro.wingsforlifeworldrun.model.connect.Meetup
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import com.rendaro.wingsforlifeworldrun.model.connect.MessageRequest
import com.rendaro.wingsforlifeworldrun.model.connect.UpcomingDate
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths here that begin with a slash resolve from the host root, so any path segment in the
 * Retrofit base URL is dropped for them.
 */
interface ConnectApi {

    /********************
     *  Meetup APIs
     * ******************/
    @Headers("Accept: application/json")
    @POST("/app/v2/community-events")
    suspend fun createMeetup(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Body request: MeetupRequest
    ): NetworkResponse<PageResponse<CreatedMeetup>, ErrorResponse>

    /**
     * Sends the full MeetupRequest again, the same body type used by createMeetup; the success
     * case carries no body, so the stored event has to be read back with getMeetup.
     */
    @Headers("Accept: application/json")
    @PUT("/app/v2/community-events/{communityEventId}")
    suspend fun updateMeetup(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("communityEventId") meetupId: String,
        @Body request: MeetupRequest
    ): NetworkResponse<Unit, ErrorResponse>

    @Headers("Accept: application/json")
    @Multipart
    @POST("/app/v2/community-events/{communityEventId}/header-image")
    suspend fun uploadMeetupHeaderImage(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("communityEventId") meetupId: String,
        @Part headerImage: MultipartBody.Part
    ): NetworkResponse<Unit, ErrorResponse>

    @GET("/app/v2/community-events/{communityEventId}")
    @Headers("Accept: application/json")
    suspend fun getMeetup(
        @Header("accept-language") acceptLanguage: String,
        @Path("communityEventId") meetupId: String
    ): NetworkResponse<PageResponse<Meetup>, ErrorResponse>

    /**
     * Every filter defaults to null and Retrofit leaves null query values out, so getMeetups(lang,
     * page = 2, latitude = 48.2, longitude = 16.4) sends only page, latitude and longitude. Each
     * from/to bound can be set on its own.
     */
    @GET("/app/v2/community-events")
    @Headers("Accept: application/json")
    suspend fun getMeetups(
        @Header("accept-language") acceptLanguage: String,
        @Query("page") page: Int,
        @Query("name") query: String? = null,
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null,
        @Query("radius") radius: Float? = null,
        @Query("distance-from") distanceFrom: Int? = null,
        @Query("distance-to") distanceTo: Int? = null,
        @Query("secondsPerKm-from") secondsPerKmFrom: Int? = null,
        @Query("secondsPerKm-to") secondsPerKmTo: Int? = null
    ): NetworkResponse<PageResponse<List<MeetupItem>>, ErrorResponse>

    /**
     * Takes no language or token, so callers can run it before either is known.
     */
    @GET("/app/v2/static-config")
    @Headers("Accept: application/json")
    suspend fun getMeetupStaticInformation(): NetworkResponse<PageResponse<StaticConfig>, ErrorResponse>

    @DELETE("/app/v2/community-events/{communityEventId}")
    @Headers("Accept: application/json")
    suspend fun deleteMeetup(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("communityEventId") meetupId: String
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * Returns all upcoming dates of one event, while getMeetupDate reads a single date by its own
     * id; both parse into UpcomingDate.
     */
    @GET("/app/v2/community-events/{communityEventId}/dates/upcoming")
    @Headers("Accept: application/json")
    suspend fun getMeetupUpcomingDates(
        @Header("accept-language") acceptLanguage: String,
        @Path("communityEventId") meetupId: String
    ): NetworkResponse<PageResponse<List<UpcomingDate>>, ErrorResponse>

    @GET("/app/v2/community-event-dates/{communityEventDateId}")
    @Headers("Accept: application/json")
    suspend fun getMeetupDate(
        @Header("accept-language") acceptLanguage: String,
        @Path("communityEventDateId") meetupDateId: String
    ): NetworkResponse<PageResponse<UpcomingDate>, ErrorResponse>

    /**
     * Edits one date by its date id with a MeetingDate body, separate from updateMeetup, which
     * edits the whole event.
     */
    @Headers("Accept: application/json")
    @PUT("/app/v2/community-event-dates/{communityEventDateId}")
    suspend fun updateMeetupDate(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("communityEventDateId") meetupDateId: String,
        @Body request: MeetingDate
    ): NetworkResponse<Unit, ErrorResponse>

    @Headers("Accept: application/json")
    @POST("/app/v2/community-event-dates/{communityEventDateId}/users")
    suspend fun attendMeetup(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("communityEventDateId") meetupDateId: String
    ): NetworkResponse<Unit, ErrorResponse>

    @HTTP(method = "DELETE", path = "/app/v2/community-event-dates/{communityEventDateId}/users", hasBody = true)
    @Headers("Accept: application/json")
    suspend fun leaveMeetup(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("communityEventDateId") meetupDateId: String,
        @Body leaveMeetupRequest: LeaveMeetupRequest
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * The page is always sent, and q is dropped from the URL when it is null.
     */
    @GET("/app/v2/community-event-dates/{communityEventDateId}/users")
    @Headers("Accept: application/json")
    suspend fun getMeetupAttendeesForDate(
        @Header("accept-language") acceptLanguage: String,
        @Path("communityEventDateId") meetupDateId: String,
        @Query("page") page: Int,
        @Query("q") query: String? = null
    ): NetworkResponse<PageResponse<List<Attendee>>, ErrorResponse>

    /********************
     *  Meetup's Comments APIs
     * ******************/
    @Headers("Accept: application/json")
    @POST("/app/v2/community-events/{communityEventId}/comments")
    suspend fun postMeetupComment(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("communityEventId") meetupId: String,
        @Body messageRequest: MessageRequest
    ): NetworkResponse<Unit, ErrorResponse>

    @GET("/app/v2/community-events/{communityEventId}/comments")
    @Headers("Accept: application/json")
    suspend fun getMeetupComments(
        @Header("accept-language") acceptLanguage: String,
        @Path("communityEventId") meetupId: String,
        @Query("page") page: Int
    ): NetworkResponse<PageResponse<List<MeetupComment>>, ErrorResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root. The two forms reach the same endpoint only when that path is "/". The
     * comment is addressed by its own id, not through the event.
     */
    @DELETE("app/v2/community-event-comments/{commentID}")
    @Headers("Accept: application/json")
    suspend fun deleteMeetupComment(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("commentID") commentId: String
    ): NetworkResponse<Unit, ErrorResponse>

    /********************
     *  Your Meetup APIs
     * ******************/
    @GET("/app/v2/users/me/community-event-dates/{type}")
    @Headers("Accept: application/json")
    suspend fun getMeetupsByType(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("type") type: String,
        @Query("page") page: Int
    ): NetworkResponse<PageResponse<List<MeetupHistoryData>>, ErrorResponse>

    /**
     * The list inside PageResponse is nullable, so callers must handle null as well as an empty
     * list. The fixed upcoming-ids segment sits where getMeetupsByType puts its {type} value.
     */
    @GET("/app/v2/users/me/community-event-dates/upcoming-ids")
    @Headers("Accept: application/json")
    suspend fun getAttendingMeetupDateIds(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
    ): NetworkResponse<PageResponse<List<String>?>, ErrorResponse>
}
