/*
 * Passes the current team name text and flag state to onSubmit unchanged, with no blank check.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState

internal class TeamNameSubmit constructor(
    private val onSubmit: Function2<String, Boolean, Unit>,
    private val text: MutableState<String>,
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        onSubmit.invoke(text.value, flag.value)
    }
}
