/*
 * Replays RunSessionBigItem with the session state, expanded flag and session click callback
 * captured at construction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import app.config2.RunSessionData

/** Recomposes [RunSessionBigItem] with the captured arguments. */
internal class RunSessionBigItemContentLambda(
    private val state: RunSessionData,
    private val isExpanded: Boolean,
    private val onClick: (RunSession) -> Unit,
    private val updateFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // updateFlags gets its force bit ORed in before updateChangedFlags, and the flags passed
        // to invoke are not used.
        RunSessionBigItem(state, isExpanded, onClick, composer, updateChangedFlags(updateFlags or 1))
    }
}
