/*
 * Keeps the eight values of one TermsAndConditionsContent call so the call can be replayed as a
 * function of an h_2 and an Int. Each invoke ignores its Int and passes the stored values in their
 * original order. changed becomes changed or 1, wrapped by u1_2.a, so changed = 0 gives 1.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2;
import androidx.compose.runtime.u1_2;

import com.rendaro.wingsforlifeworldrun.model.user.UserTerm;

private class TermsAndConditionsContentCall(
    val checked: Boolean,
    val terms: List<UserTerm>,
    val enabled: Boolean,
    val selectedIndex: Int,
    val onTermChecked: Function2<String, Boolean, Unit>,
    val onContinue: Function0<Unit>,
    val onHeightChanged: Function1<Int?, Unit>,
    val changed: Int
) : Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, unused: Int) {
        TermsAndConditionsContent(
            this.checked,
            this.terms,
            this.enabled,
            this.selectedIndex,
            this.onTermChecked,
            this.onContinue,
            this.onHeightChanged,
            composer,
            u1_2.a(this.changed or 1)
        )
    }
}
