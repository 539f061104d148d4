/*
 * Maps a failed social login by status code alone, ignoring the Unit body: 404 gives
 * AccountNotFoundException, and every other code, such as 401 or 500, gives NetworkException.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.AccountNotFoundException
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException

object SocialLoginErrorMapper : (NetworkResponse.ServerError<Unit>) -> Exception {

    override fun invoke(error: NetworkResponse.ServerError<Unit>): Exception =
        if (error.code == 404) AccountNotFoundException() else NetworkException()

}
