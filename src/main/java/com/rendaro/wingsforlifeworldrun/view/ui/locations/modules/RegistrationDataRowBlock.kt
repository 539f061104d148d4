/*
 * Calls RegistrationDataRow again with the captured icon, title, optional subtitle and click
 * callback. It forwards `changedFlags` with bit 0 set through `u1_2.a` and passes `changedFlags2`
 * unchanged. The `changed` argument is not used.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.graphics.vector.c_2

internal class RegistrationDataRowBlock(
    private val icon: c_2,
    private val title: String,
    private val subtitle: String?,
    private val onClick: (() -> Unit)?,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        val updatedFlags = changedFlags or 1
        val updatedFlags2 = changedFlags2
        RegistrationDataRow(icon, title, subtitle, onClick, composer, u1_2.a(updatedFlags), updatedFlags2)
    }

}
