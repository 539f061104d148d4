/*
 * Applies z_2.a to each semantics receiver it is given, with the captured scope as the second
 * argument.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.ui.semantics.v_2
import androidx.constraintlayout.compose.w_2
import androidx.constraintlayout.compose.z_2
import kotlin.jvm.internal.Lambda

class SettingSelectableItemSemantics(val scope: w_2) : Lambda<Unit>(1), Function1<v_2, Unit> {
    override fun invoke(semantics: v_2) {
        z_2.a(semantics, scope)
    }
}
