/*
 * Composes the search screen's pill tab row inside an animated-visibility block. It builds five
 * uppercased tab labels from string resources, reads the selected index from the shared state, and
 * passes the row a remembered callback that writes back into that same state. Reading state.value
 * here subscribes this content, so a tap recomposes it with the new selection.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.o0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.g_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.toUpperCaseWithLocale
import com.rendaro.wingsforlifeworldrun.view.ui.common.PilledTabRow

internal class SearchScreenTabRowContent(
    private val state: MutableState<Int>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedVisibilityScope,
        it: Composer,
        changed: Int,
    ) {
        // The list order fixes each tab's index, so the stored Int refers to positions in this
        // list.
        val tabs = listOf(
            toUpperCaseWithLocale(
                "getDefault(...)",
                g_2.a(R.string.your_team_search_members__sort, it),
                "toUpperCase(...)",
            ),
            toUpperCaseWithLocale("getDefault(...)", g_2.a(R.string.race_day_events_tag, it), "toUpperCase(...)"),
            toUpperCaseWithLocale("getDefault(...)", g_2.a(R.string.training_meetups_tag, it), "toUpperCase(...)"),
            toUpperCaseWithLocale("getDefault(...)", g_2.a(R.string.teams, it), "toUpperCase(...)"),
            toUpperCaseWithLocale("getDefault(...)", g_2.a(R.string.Users, it), "toUpperCase(...)"),
        )
        val padding = o0_2.c(0.0f, 6, 1)
        val selectedTabIndex = state.value
        // Remembered selection callback, recreated only when the state object changes.
        it.startReplaceableGroup(1157296644)
        val stateChanged = it.changed(state)
        var onTabSelected = it.rememberedValue()
        if (stateChanged || onTabSelected === Composer.Empty) {
            onTabSelected = SearchScreenTabSelectedLambda(state)
            // Stored so later recompositions reuse the same callback instead of building a new one
            // each time.
            it.updateRememberedValue(onTabSelected)
        }
        it.endReplaceableGroup()
        // rememberedValue returns an untyped value, so onTabSelected is cast to the (Int) -> Unit
        // the row expects.
        PilledTabRow(
            tabs,
            true,
            padding,
            selectedTabIndex,
            onTabSelected as (Int) -> Unit,
            it,
            432,
        )
    }
}
