/*
 * Maps a failed password request: any non-null body message becomes a ServiceException with that
 * text, regardless of status code; a missing body or message gives NetworkException.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse

object RequestPasswordErrorMapper : (NetworkResponse.ServerError<ErrorResponse>) -> Exception {

    override fun invoke(it: NetworkResponse.ServerError<ErrorResponse>): Exception =
        it.body?.message?.run { ServiceException(this) } ?: NetworkException()

}
