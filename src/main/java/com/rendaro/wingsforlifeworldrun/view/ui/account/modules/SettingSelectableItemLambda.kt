/*
 * Stores SettingSelectableItem's arguments so that a later two-argument invoke can call it again
 * with the same selected, label and onClick.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import kotlin.jvm.internal.Lambda

internal class SettingSelectableItemLambda(
    val selected: Boolean,
    val label: String,
    val onClick: () -> Unit,
    val changedBits: Int,
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        val flags = u1_2.a(changedBits or 1)
        // The argument order differs from the field order: flags and composer come first, and
        // selected comes last.
        SettingSelectableItem(flags, composer, label, onClick, selected)
    }
}
