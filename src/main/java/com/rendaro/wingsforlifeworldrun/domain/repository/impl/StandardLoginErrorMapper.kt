/*
 * Maps a failed standard login: only code 401 with a non-blank body message gives a
 * ServiceException carrying that message. Example: 401 with "   ", 403 with text, or no body gives
 * NetworkException.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse

object StandardLoginErrorMapper : (NetworkResponse.ServerError<ErrorResponse>) -> Exception {

    override fun invoke(error: NetworkResponse.ServerError<ErrorResponse>): Exception =
        error.body?.message?.run {
            if (error.code == 401 && isNotBlank()) ServiceException(this) else NetworkException()
        } ?: NetworkException()

}
