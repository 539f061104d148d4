/*
 * Reads how many attendees one meetup date has from the connect API, sending no auth token, and
 * returns the pagination total instead of counting the listed attendees.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrowHandled
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse

class GetAttendingTotalAmount(
    private val repository: LocationsRepositoryImpl,
    private val meetupDateId: String
) {
    suspend operator fun invoke(): Int {
        val api = repository.connectApi
        val language = repository.userPreferences.getLanguage()
        val response = api.getMeetupAttendeesForDate(
            language,
            meetupDateId,
            1,
            null
        )
        // A missing pagination block or total gives 0. A ServerError whose body is an
        // ErrorResponse with message "Full" becomes ServiceException("Full"). Any other error, or
        // a null message, becomes NetworkException.
        val meetupAttendees = response.mapOrThrowHandled(
            onSuccess = { meetups -> meetups.pagination?.total ?: 0 },
            onServiceError = { error ->
                val message = ((error as? NetworkResponse.ServerError)?.body as? ErrorResponse)?.message
                if (message != null) ServiceException(message) else NetworkException()
            }
        )
        return meetupAttendees
    }
}
