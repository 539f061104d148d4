/*
 * Converts a server error from the filtered first meetups page in loadMeetups into a Throwable. If
 * the body is an ErrorResponse with a message, the result is a ServiceException with that message;
 * a null body or null message gives a NetworkException.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse

internal object MeetupsFirstPageErrorMapper : (NetworkResponse.ServerError<*>) -> Throwable {
    override fun invoke(e: NetworkResponse.ServerError<*>): Throwable =
        (e.body as ErrorResponse?)?.message
            ?.let { message -> ServiceException(message) }
            ?: NetworkException()
}
