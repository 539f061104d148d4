/*
 * Fetches the current user's terms from AccountApi on the IO dispatcher, sending the value from
 * userPreferences.getLanguageFirst as authorization.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import kf.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ll.a_2

class TermsInteractor(
    private val userPreferences: UserPreferences,
    private val accountApi: AccountApi
) {

    /**
     * Returns the data of a c_2 result; the b_3, a_2 and d_2 cases all become null, so a caller
     * sees only that no terms are available and not which case occurred.
     */
    suspend fun getUserTerms(): AccountApi.UserTermsResponse? = withContext(Dispatchers.IO) {
        val authorization = userPreferences.getLanguageFirst()

        return@withContext when (val result = accountApi.getUserTerms(authorization)) {
            is b_2.c_2 -> {
                a_2.a.a("getUserTerms SuccessResponse")
                result.a.data
            }
            is b_2.b_3 -> {
                a_2.a.a("getUserTerms ServerError: ${result.a}")
                null
            }
            is b_2.a_2 -> {
                a_2.a.a("getUserTerms NetworkError ${result.a}")
                null
            }
            is b_2.d_2 -> {
                a_2.a.a("getUserTerms UnknownError ${result.a}")
                null
            }
        }
    }
}
