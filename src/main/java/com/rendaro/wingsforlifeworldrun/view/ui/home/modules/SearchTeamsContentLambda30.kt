/*
 * Draws one team row of a lazy list. It adds to the dirty flags whether the item scope or the
 * index changed. It then either renders teams[index] with TeamItemContent, passing the shared
 * config, currency type and click handler, or skips the group.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.search.TeamItem

class SearchTeamsContentLambda30(
    private val teams: List<*>,
    private val config: GlobalConfig?,
    private val currencyType: CurrencyType,
    private val onClick: (TeamItem) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }

        if ((changed and 0x70) == 0) {
            // With changed = 0 and an unchanged scope and index, dirty ends at 2 or 16 = 18, which
            // never equals 146 under mask 0x2db, so that case always draws.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }

        // Skip when neither the scope nor the index changed and the composer allows skipping
        if ((dirty and 0x2db) != 146 || !composer.skipping) {
            // The entry is cast to TeamItem, so a wrong type at index throws, as does an index
            // outside teams.
            TeamItemContent(teams[index] as TeamItem, config, currencyType, onClick, composer, (dirty and 0xe) shr 3 and 0xe)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
