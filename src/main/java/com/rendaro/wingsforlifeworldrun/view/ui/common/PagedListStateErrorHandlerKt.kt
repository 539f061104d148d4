/*
 * Watches the refresh load state of paged items and passes each refresh error's message, or null,
 * to onError. The collection restarts only when a different pagingItems instance arrives.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.filterIsInstance

@Composable
fun <T : Any> PagedListStateErrorHandler(
    pagingItems: LazyPagingItems<T>,
    onError: suspend (String?) -> Unit,
) {
    LaunchedEffect(key1 = pagingItems, block = {
        ServiceErrorFlow(
            snapshotFlow { pagingItems.loadState.refresh }.filterIsInstance<LoadState.Error>()
        ).collect { onError(it) }
    })
}
