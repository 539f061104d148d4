/*
 * Replays the EmptyRunHistoryCard call with values fixed at construction, so later changes to the
 * caller's variables do not reach it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes [EmptyRunHistoryCard] with the captured arguments. */
internal class EmptyRunHistoryCardLambda(
    private val isLoading: Boolean,
    private val showHeader: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // changed gets its force bit set, and the incoming flags are unused.
        EmptyRunHistoryCard(isLoading = isLoading, showHeader = showHeader, onClick = onClick, composer, updateChangedFlags(changed or 1))
    }
}
