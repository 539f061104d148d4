/*
 * Click handler that calls the captured onClick with no arguments.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

internal class RecentSearchClearAction(
    val onClick: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
