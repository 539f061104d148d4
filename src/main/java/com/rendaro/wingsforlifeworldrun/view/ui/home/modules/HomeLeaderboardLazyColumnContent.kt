/*
 * Fills the lazy column for the leaderboard, choosing one of four runner sources from selectedTab
 * and the search-mode flag. In search mode the tab's LazyPagingItems go, in this order, to
 * LazyListScope.c with a value from androidx.paging.compose.a_2.a over a runner-id function, then
 * to LazyListScope.b with the empty-results body, then to ExtensionsKt.loadStateItems. Outside
 * search mode the tab's plain list goes to LazyColumn.a with its size, an index lookup over a
 * null-returning key function, and a row body. A null source adds nothing, and a selectedTab other
 * than 0 or 1 adds no items.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.view.ui.common.ExtensionsKt

internal class HomeLeaderboardLazyColumnContent(
    private val selectedTab: Int,
    private val firstRunners: LazyPagingItems<LeaderboardRunner>?,
    private val secondRunners: List<LeaderboardRunner>?,
    private val thirdRunners: LazyPagingItems<LeaderboardRunner>?,
    private val fourthRunners: List<LeaderboardRunner>?,
    private val searchMode: MutableState<Boolean>,
    private val config: GlobalConfig,
    private val names: List<String>,
    private val highlightedCurrentUser: Boolean,
    private val onSelect: (String) -> Unit,
    private val changedFlags: Int,
    private val stateFlags: Int,
    private val query: MutableState<String>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        val query = this.query
        val searchMode = this.searchMode
        // Tab 0 reads firstRunners or secondRunners, and tab 1 reads thirdRunners or
        // fourthRunners; any other value fails both checks and this call adds nothing.
        if (selectedTab != 0) {
            if (selectedTab == 1) {
                // The flag is checked on every invocation, so flipping searchMode switches tab 1
                // between its paged and plain sources the next time this runs.
                if (HomeLeaderboardScreenKt.isSearchModeOn(searchMode)) {
                    val lazyPagingItems = thirdRunners
                    // When thirdRunners is null in search mode, no rows, no empty-results body and
                    // no load-state items are added.
                    if (lazyPagingItems != null) {
                        val count = lazyPagingItems.c()
                        val key = androidx.paging.compose.a_2.a(HomeLeaderboardRunnerIdKeyAlt, lazyPagingItems)
                        // c() is read once, before the call, and ComposableLambdaImpl wraps the
                        // Alt search-row body under a fixed key number.
                        LazyListScope.c(LazyColumn, count, key, ComposableLambdaImpl(-554512407, true,
                            HomeLeaderboardSearchItemsContentAlt(lazyPagingItems, config, names, highlightedCurrentUser, onSelect, changedFlags, stateFlags)), 4)
                        // This call comes after the rows and before the load-state items; the
                        // empty-results body decides for itself whether it shows anything.
                        LazyListScope.b(LazyColumn, null, ComposableLambdaImpl(-1943064224, true,
                            HomeLeaderboardEmptyItemContentAlt(lazyPagingItems, query)), 3)
                        ExtensionsKt.loadStateItems(LazyColumn, lazyPagingItems)
                    }
                } else {
                    val list = fourthRunners
                    if (list != null) {
                        // Every index passes through HomeLeaderboardItemByIndexAlt to
                        // HomeLeaderboardDefaultKeyFunctionAlt, so each index yields null.
                        LazyColumn.a(list.size,
                            null, HomeLeaderboardItemByIndexAlt(HomeLeaderboardDefaultKeyFunctionAlt, list),
                            ComposableLambdaImpl(-632812321, true, HomeLeaderboardItemContentAlt(list, config, names, highlightedCurrentUser, onSelect, changedFlags, stateFlags)))
                    }
                }
            }
        } else if (HomeLeaderboardScreenKt.isSearchModeOn(searchMode)) {
            val lazyPagingItems2 = firstRunners
            if (lazyPagingItems2 != null) {
                val count = lazyPagingItems2.c()
                val key = androidx.paging.compose.a_2.a(HomeLeaderboardRunnerIdKey, lazyPagingItems2)
                // The runner-id function passed just above maps a null id to an empty string, so
                // every runner gets a non-null value.
                LazyListScope.c(LazyColumn, count, key, ComposableLambdaImpl(-1376148160, true,
                    HomeLeaderboardSearchItemsContent(lazyPagingItems2, config, names, highlightedCurrentUser, onSelect, changedFlags, stateFlags)), 4)
                LazyListScope.b(LazyColumn, null, ComposableLambdaImpl(-1963067273, true,
                    HomeLeaderboardEmptyItemContent(lazyPagingItems2, query)), 3)
                ExtensionsKt.loadStateItems(LazyColumn, lazyPagingItems2)
            }
        } else {
            // Tab 0 outside search mode reads the plain secondRunners list; a null list adds no
            // items.
            val list2 = secondRunners
            if (list2 != null) {
                // The key number -632812321 passed to ComposableLambdaImpl here is the same one
                // used in the tab 1 plain-list branch.
                LazyColumn.a(list2.size,
                    null, HomeLeaderboardItemByIndex(HomeLeaderboardDefaultKeyFunction, list2),
                    ComposableLambdaImpl(-632812321, true, HomeLeaderboardItemContent(list2, config, names, highlightedCurrentUser, onSelect, changedFlags, stateFlags)))
            }
        }
    }
}
