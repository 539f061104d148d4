/*
 * Wraps event API calls so that each one reads the user's first language from preferences and runs
 * on the IO dispatcher. It then collapses the ApiResult into either the response data or null,
 * logging which outcome occurred. Callers get a nullable value and never see error details.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

import com.rendaro.wingsforlifeworldrun.data.network.DataResponse
import com.rendaro.wingsforlifeworldrun.data.network.ErrorResponse
import com.rendaro.wingsforlifeworldrun.data.network.EventApi
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import result.ApiResult

class EventInteractor(
    @PublishedApi internal val userPreferences: UserPreferences,
    @PublishedApi internal val eventApi: EventApi
) {
    /**
     * Calls [com.rendaro.wingsforlifeworldrun.data.network.EventApi.getEvent]
     */
    suspend fun getEvent(eventId: String) = callOpenApi {
        val language = userPreferences.getLanguageFirst()
        eventApi.getEvent(language, eventId)
    }

    suspend inline fun getCountries() = callOpenApi {
        eventApi.getCountries(userPreferences.getLanguageFirst())
    }

    /**
     * Runs [block] on the IO dispatcher, logs the outcome under [name] and returns
     * the response data, or null if the call did not succeed.
     */
    @PublishedApi
    internal suspend inline fun <T> callOpenApi(
        name: String? = object {}.javaClass.enclosingMethod?.name,
        noinline block: suspend () -> ApiResult<DataResponse<T>, ErrorResponse?>
    ): T? {
        // The whole block, including the preference read, runs on Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            when (val response = block()) {
                is ApiResult.Success -> {
                    Logger.info("$name SuccessResponse")
                    response.value.data
                }
                is ApiResult.ServerError -> {
                    // Server errors are logged at info level, while network and unknown errors are
                    // logged at error level.
                    Logger.info("$name ServerError: ${response.value}")
                    null
                }
                is ApiResult.NetworkError -> {
                    Logger.error("$name NetworkError ${response.value}")
                    null
                }
                is ApiResult.UnknownError -> {
                    Logger.error("$name UnknownError ${response.value}")
                    null
                }
            }
        }
    }
}
