/*
 * Reports load errors from a paged list's refresh, prepend and append states through a suspend
 * callback, collected in one composition-scoped coroutine.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

@Composable
fun PagedListStateErrorHandler(
    pagingItems: LazyPagingItems<*>, onError: suspend (message: String?) -> Unit
) {
    // Restarts collection when a different pagingItems instance arrives.
    LaunchedEffect(pagingItems) {
        // Errors that are not a ServiceException yield a null message; equal messages in a row
        // call onError once, even with loading states between them.
        merge(
            snapshotFlow { pagingItems.loadState.refresh },
            snapshotFlow { pagingItems.loadState.prepend },
            snapshotFlow { pagingItems.loadState.append }
        ).filterIsInstance<LoadState.Error>().map { (it.error as? ServiceException)?.message }
            .distinctUntilChanged().collect(onError)
    }
}
