/*
 * Turns the status code of a password-change server error into a domain exception, which it throws
 * rather than returns. A code of 403 throws InvalidExistingPasswordException, 422 throws
 * InvalidNewPasswordException, and any other code throws NetworkException.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.InvalidExistingPasswordException
import com.rendaro.wingsforlifeworldrun.domain.exception.InvalidNewPasswordException
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException

internal object ChangePasswordErrorMapper : (NetworkResponse.ServerError<Unit>) -> Exception {
    override fun invoke(error: NetworkResponse.ServerError<Unit>): Exception {
        // Because every branch throws, the function never returns normally.
        return when (error.code) {
            403 -> throw InvalidExistingPasswordException()
            422 -> throw InvalidNewPasswordException()
            else -> throw NetworkException()
        }
    }
}
