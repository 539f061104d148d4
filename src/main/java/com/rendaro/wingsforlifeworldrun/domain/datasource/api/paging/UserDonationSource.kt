/*
 * Loads a user's donations page by page for the Paging library. Each load reads the language, the
 * user id and the access token from UserPreferencesStore, then asks AccountApi for one page. It
 * turns the NetworkResponse into a Page with neighbouring keys, or into an Error that carries an
 * exception. getRefreshKey picks the page to reload from the scroll anchor.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry

import logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class UserDonationSource(
    private val api: AccountApi,
    private val userPrefs: UserPreferencesStore,
    private val userId: String? = null
) : PagingSource<Int, DonationEntry>() {

    /**
     * Assumes 10 items per page and 1-based pages, so anchor 25 gives key 3. With no anchor, the
     * key is 1.
     */
    override fun getRefreshKey(state: PagingState<Int, DonationEntry>): Int? =
        (state.anchorPosition ?: 0) / 10 + 1

    /**
     * All work runs on Dispatchers.IO. Each branch leaves through return@withContext, so the value
     * of the when expression is the load result.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DonationEntry> {
        return withContext(Dispatchers.IO) {
            // Pages start at 1; a missing or non-positive key loads the first page
            val page = params.key?.takeIf { it > 0 } ?: 1

            val language = userPrefs.getLanguage()
            // The constructor value wins, then the signed-in user's; with neither, an empty id is
            // sent.
            val userId = userId
                ?: userPrefs.userInfoFlow.first()?.id
                ?: ""
            // Language and token are read again on every load, so a token stored since the
            // previous page is used for the next one.
            val bearer = userPrefs.getUserAuth()?.accessToken.prependBearer()

            when (val response =
                api.getUserDonations(
                    acceptLanguage = language,
                    authToken = bearer,
                    userId = userId,
                    page = page
                )) {
                is NetworkResponse.Success -> {
                    // With page 3 and lastPage 5, prevKey is 2 and nextKey is 4. On page 5,
                    // nextKey is null, which ends the list. A missing pagination counts as
                    // lastPage 1, so no next key is offered.
                    return@withContext LoadResult.Page<Int, DonationEntry>(
                        data = response.body.data,
                        prevKey = if (page <= 1) null else page - 1,
                        nextKey = if (
                            page < response.body.pagination?.lastPage ?: 1
                        ) page + 1 else null
                    )
                }

                is NetworkResponse.ServerError -> {
                    Logger.debug("ServerError: code ${response.code} body ${response.body}")
                    // A missing body or message yields a ServiceException with an empty message.
                    return@withContext LoadResult.Error<Int, DonationEntry>(
                        ServiceException(response.body?.message ?: "")
                    )
                }

                is NetworkResponse.NetworkError -> {
                    Logger.error("NetworkError ${response.error}")
                    // The result is a new NetworkException. The underlying response.error reaches
                    // only the log line above.
                    return@withContext LoadResult.Error<Int, DonationEntry>(Result.failure<NetworkException>(
                        NetworkException()
                    ).exceptionOrNull()!!)
                }

                is NetworkResponse.UnknownError -> {
                    Logger.error("UnknownError ${response.error}")
                    // Reported as an error so the list shows it and can be retried.
                    return@withContext LoadResult.Error<Int, DonationEntry>(response.error)
                }
            }
        }
    }
}
