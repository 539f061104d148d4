/*
 * Renders one row of a paged user list: for an index it takes that user from the paging items and
 * draws UserItemContent with the captured config, country list and click handler. Change flags let
 * the composer skip the row.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.search.UserItem

internal class UserItemsItemContent(
    private val users: LazyPagingItems<UserItem>,
    private val config: GlobalConfig,
    private val countries: List<String>,
    private val onClick: (String) -> Unit,
    private val bitsA: Int,
    private val bitsB: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        it: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // If the index bits were not supplied, the composer is asked whether the index changed,
        // and the result is merged into dirty.
        if (changed and 112 == 0) {
            dirty = dirty or if (it.changed(index)) 32 else 16
        }
        if (dirty and 721 == 144) {
            if (it.skipping) {
                it.skipToGroupEnd()
                return
            }
        }
        // A null item is a placeholder that has not loaded yet, and no row content is drawn for
        // it.
        users[index]?.let { user ->
            UserItemContent(
                config = config,
                countries = countries,
                user = user,
                onClick = onClick,
                it,
                bitsA shr 18 and 14 or 576 or (bitsB shr 6 and 7168),
            )
        }
    }
}
