/*
 * Replays RunHistoryCard with seven captured arguments and two flag words, all fixed at
 * construction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import app.config2.RunHistoryData

/** Recomposes [RunHistoryCard] with the captured arguments. */
internal class RunHistoryCardLambda(
    private val state: RunHistoryData,
    private val isExpanded: Boolean,
    private val showHeader: Boolean,
    private val onToggle: () -> Unit,
    private val onSessionClick: (RunSession) -> Unit,
    private val onDismiss: () -> Unit,
    private val isLoading: Boolean,
    private val flags1: Int,
    private val flags2: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Only flags1 gets the force bit and updateChangedFlags, and flags2 is passed unchanged.
        // For example, flags1 0 becomes updateChangedFlags(1) while flags2 6 stays 6; the invoke
        // flags are ignored.
        RunHistoryCard(state, isExpanded, showHeader, onToggle, onSessionClick, onDismiss, isLoading, composer, updateChangedFlags(flags1 or 1), flags2)
    }
}
