/*
 * Run tab actions: open a flagship run by event id, or none.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run

sealed interface RunAction {
    data class NavigateToFlagshipRun(val runEventId: String) : RunAction
    data object NoAction : RunAction
}
