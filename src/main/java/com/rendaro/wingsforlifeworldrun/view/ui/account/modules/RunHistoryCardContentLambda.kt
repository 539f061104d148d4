/*
 * Replays RunHistoryCardContent with the state, session list, show-all flag and both callbacks
 * captured when it was built, so nothing is re-read from the caller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import app.config2.RunSessionData

/** Recomposes [RunHistoryCardContent] with the captured arguments. */
internal class RunHistoryCardContentLambda(
    private val state: RunSessionData,
    private val sessions: List<RunSession>,
    private val showAll: Boolean,
    private val onClick: () -> Unit,
    private val onSessionClick: (RunSession) -> Unit,
    private val updateFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Only updateFlags reaches the call, with its force bit ORed in and then passed through
        // updateChangedFlags; the flags argument is ignored.
        RunHistoryCardContent(state, sessions, showAll, onClick, onSessionClick, composer, updateChangedFlags(updateFlags or 1))
    }
}
