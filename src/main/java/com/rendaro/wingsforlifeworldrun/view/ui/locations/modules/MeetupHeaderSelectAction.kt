/*
 * Binds a fixed selected value, so every invoke passes the same Boolean to onSelect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

internal class MeetupHeaderSelectAction(
    private val onSelect: (Boolean) -> Unit,
    private val selected: Boolean,
) : () -> Unit {
    override fun invoke() {
        onSelect(selected)
    }
}
