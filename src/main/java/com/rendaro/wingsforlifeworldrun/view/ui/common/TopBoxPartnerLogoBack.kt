/*
 * Emits a BackButton whose click runs onBack, or emits nothing when onBack is null. The wrapping
 * TopBoxBackAction is rebuilt only when needed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

/** Back button content for the partner logo layout, shown only when [onBack] is set. */
internal class TopBoxPartnerLogoBack(
    private val onBack: (() -> Unit)?,
) : (androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.h_2, flags: Int) {
        if ((flags and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            val action = onBack
            if (action != null) {
                composer.u(1157296644)
                val actionChanged = composer.I(action)
                var backAction = composer.v()
                // Example: if the same onBack lambda is passed again, composer.I returns false, so
                // the value from composer.v() is kept unless it equals h_2.a_2.b.
                if (actionChanged || backAction == androidx.compose.runtime.h_2.a_2.b) {
                    backAction = TopBoxBackAction(action)
                    composer.o(backAction)
                }
                composer.H()
                BackButtonKt.BackButton(null, backAction as () -> Unit, composer, 0, 1)
            }
        }
    }
}
