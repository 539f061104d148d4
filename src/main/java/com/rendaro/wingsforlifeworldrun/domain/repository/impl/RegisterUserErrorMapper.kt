/*
 * Builds the exception for a failed registration: messages are copied into a new list and
 * extraMessages are appended after them, so an entry from messages wins when both are present.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.account.AuthErrorResponse

object RegisterUserErrorMapper : (NetworkResponse.ServerError<AuthErrorResponse>) -> Exception {

    // Merges both error lists; only a 422 response surfaces the first message.
    override fun invoke(error: NetworkResponse.ServerError<AuthErrorResponse>): Exception =
        error.body?.errors?.run {
            (messages?.toMutableList() ?: mutableListOf()).apply {
                extraMessages?.apply {
                    if (isNotEmpty()) {
                        addAll(this)
                    }
                }
            }
        }?.firstOrNull()?.run {
            // Example: code 422, messages null, extraMessages ["taken"] gives
            // ServiceException("taken"); code 400, an empty merged list or no body at all gives
            // NetworkException.
            if (error.code == 422) ServiceException(this) else NetworkException()
        } ?: NetworkException()

}
