/*
 * Supplies run sessions to the paging library by page number from 1. Each page is built through
 * loadRunSessions on the IO dispatcher, and any exception is turned into LoadResult.Error, so the
 * failure shows as a load state instead of crashing collection.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TrainingRunApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RunSessionPagingSource(
    internal val trainingRunApi: TrainingRunApi,
    internal val userPreferences: UserPreferencesStore
) : PagingSource<Int, RunSession>() {

    /**
     * With no anchor it returns 1, the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, RunSession>): Int? {
        // Divides the anchor position by the page size 5 and adds 1, as pages start at 1; for example, anchor 12 gives key 3.
        return (state.anchorPosition ?: 0) / 5 + 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RunSession> = withContext(Dispatchers.IO) {
        try {
            loadRunSessions(params)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
