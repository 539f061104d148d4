/*
 * Re-entry lambda that calls TeamDescriptionScreen with the same callback and with bit 0x01 set in
 * changed, so 4 becomes 5.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import k0.d_2

internal class TeamDescriptionScreen2(private val onDescriptionChange: (String) -> Unit, private val changed: Int) : Function2<d_2, Int, Unit> {
    override fun invoke(composer: d_2, force: Int) {
        TeamDescriptionScreen(this.onDescriptionChange, composer, this.changed or 0x1)
    }
}
