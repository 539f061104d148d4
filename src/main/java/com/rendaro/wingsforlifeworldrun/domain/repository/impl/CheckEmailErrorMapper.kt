/*
 * Turns an email-check server error into an exception that it returns. If the error body holds at
 * least one message, the first message and the status code decide the result. Otherwise the result
 * is always NetworkException.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.account.AuthErrorResponse

internal object CheckEmailErrorMapper : (NetworkResponse.ServerError<AuthErrorResponse>) -> Exception {
    override fun invoke(error: NetworkResponse.ServerError<AuthErrorResponse>): Exception {
        // Only a 422 carrying an error message is reported as a service error.
        error.body?.errors?.messages?.firstOrNull()?.let { message ->
            return when (error.code) {
                // For example, a 422 whose messages are ["a", "b"] gives ServiceException("a"). A
                // 500 with messages gives NetworkException.
                422 -> ServiceException(message)
                else -> NetworkException()
            }
        }
        // Reached when the body, errors or messages are null, or when the list of messages is
        // empty, whatever the code.
        return NetworkException()
    }
}
