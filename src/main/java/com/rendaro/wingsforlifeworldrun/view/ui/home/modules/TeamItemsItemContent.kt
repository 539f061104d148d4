/*
 * Renders one row of a paged team list: for an index it takes that team from the paging items and
 * draws TeamItemContent with the captured config, currency and click handler. Flags from the
 * composer decide whether the row can be skipped.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.search.TeamItem
import androidx.paging.compose.LazyPagingItems

internal class TeamItemsItemContent(
    private val teams: LazyPagingItems<TeamItem>,
    private val config: GlobalConfig,
    private val currencyType: CurrencyType,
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
        // When the caller left the index bits unset, the composer is asked whether the index
        // changed, and the answer is folded into dirty.
        if (changed and 112 == 0) {
            dirty = dirty or if (it.changed(index)) 32 else 16
        }
        if (dirty and 721 == 144) {
            if (it.skipping) {
                it.skipToGroupEnd()
                return
            }
        }
        // A paged item can be null while its placeholder is not loaded yet; then this row draws
        // nothing.
        teams[index]?.let { team ->
            TeamItemContent(
                team = team,
                config = config,
                currencyType = currencyType,
                onClick = onClick,
                it,
                bitsA shr 21 and 896 or (bitsA shr 15 and 112) or (bitsB shr 3 and 7168),
            )
        }
    }
}
