/*
 * Replays a ChangePassword call with the captured onSubmit callback for the Composer it is invoked
 * with.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ChangePasswordComposable(
    private val onSubmit: (String, String, String) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is set on the captured flags before updateChangedFlags, so 0 becomes 1 and 1 stays
        // 1.
        ChangePassword(onSubmit, p1, updateChangedFlags(changedFlags or 1))
    }
}
