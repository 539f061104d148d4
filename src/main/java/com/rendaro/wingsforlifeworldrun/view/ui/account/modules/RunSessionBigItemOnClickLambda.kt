/*
 * Adapts the session click callback to a no-argument click by passing state.runSession, which is
 * read at click time.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import app.config2.RunSessionData

internal class RunSessionBigItemOnClickLambda(
    private val onClick: (RunSession) -> Unit,
    private val state: RunSessionData
) : () -> Unit {
    override fun invoke() {
        onClick(state.runSession)
    }
}
