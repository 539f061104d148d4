/*
 * Lazy-list item body for paged search results. It completes the index bits of changed, then
 * fetches the runner at index through runners.b and draws it with
 * LeaderboardScreenKt.LeaderboardRunnerRow. When runners.b returns null, that slot draws nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.view.ui.common.LeaderboardScreenKt

internal class HomeLeaderboardSearchItemsContent(
    private val runners: LazyPagingItems<LeaderboardRunner>,
    private val config: GlobalConfig,
    private val names: List<String>,
    private val highlightedCurrentUser: Boolean,
    private val onSelect: (String) -> Unit,
    private val changedFlags: Int,
    private val stateFlags: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Only the index bits are filled in, with 32 or 16 from composer.c(index); the scope bits
        // under 0xe are not checked, and the mask 0x2d1 leaves them out.
        if ((changed and 0x70) == 0) {
            dirty = changed or if (composer.c(index)) 32 else 16
        }
        // Worked example: 16 from the index plus 128 already in changed gives 144, which matches
        // under 0x2d1 and allows the skip.
        if ((dirty and 0x2d1) == 144 && composer.h()) {
            composer.C()
        } else {
            val leaderboardRunner = runners.b(index)
            if (leaderboardRunner != null) {
                val i4 = changedFlags
                // For example, changedFlags 6 and stateFlags 0 give 6 or 0x40, which is 70.
                LeaderboardScreenKt.LeaderboardRunnerRow(config, names, leaderboardRunner, highlightedCurrentUser, onSelect, composer,
                    (i4 shl 3 and 0x1c00) or (i4 and 0xe or 0x40) or (stateFlags shl 6 and 0xe000))
            }
        }
    }
}
