/*
 * Forwards a call to the item's optional button callback, and does nothing when that callback is
 * null.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

internal class ChecklistButtonClick(
    val item: RaceDayReadyFactory.ChecklistItem
) : () -> Unit {
    override fun invoke() {
        item.onButtonClicked?.invoke()
    }
}
