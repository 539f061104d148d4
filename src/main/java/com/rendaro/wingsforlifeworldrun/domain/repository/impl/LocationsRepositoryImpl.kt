package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ConnectApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrowHandled
import meetup.MeetupDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.getMeetupData(
    connectApi: ConnectApi,
    userPreferences: UserPreferencesStore,
    meetupId: String,
    dateId: String?,
): MeetupDetails {
    // Written by the attendees mapper and read only after the attendees result has been awaited,
    // so it holds the final total then. It stays 0 when there is no pagination total.
    var numberOfAttendees = 0
    val userLanguage = userPreferences.getLanguage2()
    val meetupDeferred = async { connectApi.getMeetup(userLanguage, meetupId).mapOrThrow() }
    val upcomingDatesDeferred = async {
        when {
            // A given dateId fetches just that date as a one-element list.
            dateId != null ->
                listOf(connectApi.getMeetupDate(userLanguage, dateId).mapOrThrow())

            else ->
                connectApi.getMeetupUpcomingDates(userLanguage, meetupId).mapOrThrow()
        }
    }
    val upcomingAttendeesDeferred = async {
        connectApi.getMeetupAttendeesForDate(
            language = userLanguage,
            dateId = (upcomingDatesDeferred.await().firstOrNull()?.id).orEmpty(),
            page = 1,
            null,
        ).mapOrThrowHandled(
            mapper = {
                numberOfAttendees = it.pagination?.total ?: 0
                it.data.toList()
            },
            mapError = {
                when (val message = it.body?.message) {
                    // An error body with no message maps to NetworkException.
                    null -> NetworkException()

                    else ->
                        ServiceException(message)
                }
            }
        )
    }
    val firstFourCommentsFromFirstPageDeferred = async {
        connectApi.getMeetupComments(
            apiLangHeader = userLanguage,
            meetupId = meetupId,
            page = 1,
        ).mapOrThrow()
    }

    val meetup = meetupDeferred.await()
    val upcomingAttendees = upcomingAttendeesDeferred.await()
    val upcomingDates = upcomingDatesDeferred.await()
    // An error from awaiting the comments gives an empty list instead of propagating, and only the
    // first four are kept.
    val firstFourCommentsFromFirstPage = try {
        firstFourCommentsFromFirstPageDeferred.await().take(4)
    } catch (e: Exception) {
        listOf()
    }

    return MeetupDetails(
        meetup = meetup,
        attendees = upcomingAttendees,
        upcomingDates = upcomingDates,
        firstFourCommentsFromFirstPage = firstFourCommentsFromFirstPage,
        numberOfAttendees = numberOfAttendees,
    )
}
