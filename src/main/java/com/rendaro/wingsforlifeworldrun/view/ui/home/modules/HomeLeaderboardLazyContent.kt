/*
 * Composable body for the leaderboard list area. It builds a layout node whose first child,
 * emitted only in search mode, is SearchScreenKt.SearchResultCount, followed by a call into
 * androidx.compose.foundation.lazy.a_2.a with listState, a modifier tinted through
 * ThemeColors.Sunset, and a HomeLeaderboardLazyColumnContent builder. The count is c() of
 * globalRunners for tab 0, or of searchRunners for any other tab, and it is 0 when that source is
 * null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal class HomeLeaderboardLazyContent(
    private val selectedTab: Int,
    private val globalRunners: LazyPagingItems<LeaderboardRunner>?,
    private val searchRunners: LazyPagingItems<LeaderboardRunner>?,
    private val listState: LazyListState,
    private val searchMode: MutableState<Boolean>,
    private val firstList: List<LeaderboardRunner>?,
    private val secondList: List<LeaderboardRunner>?,
    private val config: GlobalConfig,
    private val names: List<String>,
    private val highlightedCurrentUser: Boolean,
    private val onSelect: (String) -> Unit,
    private val changedFlags: Int,
    private val stateFlags: Int,
    private val query: MutableState<String>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Worked example: changed 2 or 6 masked with 0xb gives 2, so composer.h() alone then
        // decides whether composer.C() replaces the whole body.
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            // Column layout node, written out as a group with its own measure policy
            composer.u(-483455358)
            val modifier = Modifier.a
            val measurePolicy = androidx.compose.foundation.layout.p_2.a(Arrangement.d, Alignment.Companion.n, composer)
            composer.u(-1323940314)
            val compositeKeyHash = androidx.compose.runtime.f_2.a(composer)
            val localMap = composer.m()
            val factory = ComposeUiNode.Companion.b
            val skippableContent = androidx.compose.ui.layout.w_2.b(modifier)
            // composer.i() must be an Applier; otherwise androidx.compose.runtime.f_2.c() is
            // called before composer.A().
            if (composer.i() !is Applier<*>) {
                androidx.compose.runtime.f_2.c()
            }
            composer.A()
            // composer.e() chooses between composer.B(factory) and composer.n(); after either one,
            // the measure policy and the local map are set on the node.
            if (composer.e()) {
                composer.B(factory)
            } else {
                composer.n()
            }
            f3.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            f3.b(composer, localMap, ComposeUiNode.Companion.d)
            val setCompositeKeyHash = ComposeUiNode.Companion.f
            // The hash is written when composer.e() holds or when composer.v() no longer equals
            // the value computed at the start of this body.
            if (composer.e() || composer.v() != compositeKeyHash) {
                androidx.compose.animation.v_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.animation.w_2.a(0, skippableContent, d2_2.a(composer), composer, 2058660585)
            composer.u(2072229504)
            // When search mode is off, no count is emitted, and the lazy list is the only child
            // after the optional group.
            if (HomeLeaderboardScreenKt.isSearchModeOn(searchMode)) {
                // For example, selectedTab 1 with searchRunners null gives 0, and selectedTab 2
                // also reads searchRunners.
                val resultCount = if (selectedTab == 0) {
                    globalRunners?.c() ?: 0
                } else {
                    searchRunners?.c() ?: 0
                }
                SearchScreenKt.SearchResultCount(0, resultCount, 0, 1, composer)
            }
            // This runs on both paths, so the calls after composer.u(2072229504) stay the same
            // whether or not the count was emitted.
            composer.H()
            // The argument order maps globalRunners, firstList, searchRunners and secondList onto
            // firstRunners, secondRunners, thirdRunners and fourthRunners, so non-search tab 0
            // shows firstList and non-search tab 1 shows secondList.
            androidx.compose.foundation.lazy.a_2.a(androidx.compose.foundation.c_2.c(modifier,
                ThemeColors.Sunset), listState, null, false, null,
                null, null, false,
                HomeLeaderboardLazyColumnContent(selectedTab, globalRunners, firstList, searchRunners, secondList,
                    searchMode, config, names, highlightedCurrentUser, onSelect, changedFlags, stateFlags, query), composer, 6, 252)
            androidx.compose.material.k_2.a(composer)
        }
    }
}
