/*
 * Loads the signed-in user's own runs page by page for the Paging library. Each load runs on the
 * IO dispatcher and reads the language and stored auth from UserPreferences. It builds a bearer
 * header from the access token and fetches one numbered page from TrainingRunApi. Each
 * NetworkResponse kind is mapped to a Page or an Error, and the next and previous keys come from
 * the page number and the returned total page count.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TrainingRunApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.AuthHeaders
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RunSource(
    private val trainingRunApi: TrainingRunApi,
    private val userPreferences: UserPreferences,
) : PagingSource<Int, RunSession>() {

    /**
     * The key is the anchor position divided by 5, plus 1. For example, anchor 12 gives key 3. With no
     * anchor, 1 / 5 + 1 = 1, which is page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, RunSession>): Int {
        val pos = state.anchorPosition ?: 1
        return pos / 5 + 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RunSession> = withContext(Dispatchers.IO) {
        // A null key on the first load, or a key of zero or less, becomes page 1.
        val pageNumber = params.key?.takeIf { it > 0 }
            ?.minus(0) ?: 1
        val language = userPreferences.getLanguageFirst()
        // Auth is read again on every load, so a token stored after this source was created is
        // used for the next page. Auth may be null, and then a null access token is passed to
        // bearerHeader.
        val auth = userPreferences.getUserAuthFirst()
        val authToken = AuthHeaders.bearerHeader(auth?.accessToken)
        val response = trainingRunApi.getMyRuns(
            lng = language,
            authToken = authToken,
            page = pageNumber
        )
        return@withContext when(response) {
            is NetworkResponse.Success -> {
                LoadResult.Page(
                    data = response.body.data,
                    prevKey = if (pageNumber <= 1) null else pageNumber.minus(1),
                    nextKey = if (pageNumber >= (response.body.pagination?.totalPages ?: 1)) null else pageNumber.plus(1)
                )
            }
            is NetworkResponse.ServerError<*> -> {
                Timber.e("ServerError: code ${response.code} body ${response.body}")
                // A null error body or null message gives an empty message.
                LoadResult.Error(ServiceException((response.body as ErrorResponse?)?.message ?: ""))
            }
            is NetworkResponse.NetworkError -> {
                Timber.w("NetworkError ${response.error}")
                LoadResult.Error(NetworkException())
            }
            is NetworkResponse.UnknownError -> {
                Timber.w("UnknownError ${response.error}")
                // The error is passed on so Paging can show it.
                LoadResult.Error(response.error)
            }
        }
    }
}
