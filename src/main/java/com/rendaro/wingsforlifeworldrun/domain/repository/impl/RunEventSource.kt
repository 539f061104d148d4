/*
 * Loads run events for a search query page by page for the Paging library, leaving out the event
 * the user currently has selected. Each load runs on the IO dispatcher. It reads the current event
 * and the language from UserPreferences, fetches one numbered page from EventApi, and turns each
 * NetworkResponse kind into either a Page or an Error. Keys are page numbers starting at 1.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

class RunEventSource(
    private val eventApi: EventApi,
    private val userPreferences: UserPreferences,
    private val query: String,
) : PagingSource<Int, RunEventItem>() {

    /**
     * The key is the anchor position divided by 10, with no offset. Anchor 25 gives 2, and anchor
     * 5 gives 0. With no anchor, 1 / 10 is also 0, and load then turns that 0 into page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, RunEventItem>): Int {
        val pos = state.anchorPosition ?: 1
        return pos / 10
    }

    override suspend fun load(params: LoadParams<Int>) : LoadResult<Int, RunEventItem> = withContext(Dispatchers.IO) {
        // The current event is read again on every load, using only the flow's first value. If
        // none is stored, its id is null, and only items whose id is also null are filtered out.
        val currentPreEvent = userPreferences.currentEvent.first()
        val currentEventId = currentPreEvent?.detail?.id
        // A null key on the first load, or a key of zero or less, becomes page 1.
        val pageNumber = params.key?.takeIf { it > 0 }
            ?.minus(0) ?: 1
        val language = userPreferences.getLanguageFirst()
        val response = eventApi.getRunEvents(
            lng = language,
            page = pageNumber,
            query = query
        )
        return@withContext when(response) {
            is NetworkResponse.Success -> {
                LoadResult.Page(
                    data = response.body.data.filter { it.id != currentEventId},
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
                // The error is passed on, so Paging shows it instead of reloading.
                LoadResult.Error(response.error)
            }
        }
    }
}
