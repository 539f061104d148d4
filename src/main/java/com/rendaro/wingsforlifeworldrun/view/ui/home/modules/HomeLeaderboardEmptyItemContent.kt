/*
 * Lazy-list item body that calls SearchScreenKt.SearchNoResults for a paged runner search. It
 * passes a condition built from the paging state and two localized strings, and the first string
 * is formatted with the current query text.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner

internal class HomeLeaderboardEmptyItemContent(
    private val runners: LazyPagingItems<LeaderboardRunner>,
    private val query: MutableState<String>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Worked example: changed 16 masked with 0x51 gives 16, so the body can be skipped when
        // composer.h() holds, while changed 0 or 32 gives 0 and always runs it.
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.C()
        } else {
            val items = runners
            // The flag is true only when d().a differs from androidx.paging.x_2.b_2.b and c()
            // returns 0, and query.value is read on each run of this body.
            SearchScreenKt.SearchNoResults(items.d().a != androidx.paging.x_2.b_2.b && items.c() == 0,
                androidx.compose.ui.res.g_2.b(R.string.explore_teams_searching_no_results__no_results_for_1_s,
                    arrayOf<Any>(query.value), composer),
                androidx.compose.ui.res.g_2.a(R.string.your_team_searching_no_results__try_searching_again_or_maybe_go_run_a_mile_to_clear_your_thoughts_and_then_try_again,
                    composer), null, null,
                composer, 0, 24)
        }
    }
}
