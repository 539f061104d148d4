/*
 * Turns a modifier into one that opens the partner URL on tap: ClickableKt.c gets a value kept in
 * the composer and an OpenPartnerLinkAction built from the config and fragment.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.activity.result.c_2
import androidx.compose.foundation.ClickableKt
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import w.j_2
import w0.d_2

class NoRippleClickableModifier(
    private val config: GlobalConfig?,
    private val fragment: PreRaceFragment
) : (d_2, k0.d_2, Int) -> d_2 {
    override fun invoke(
        modifier: d_2,
        composer: k0.d_2,
        changed: Int
    ): d_2 {
        composer.e(1228451739)
        composer.e(-3687241)

        val remembered = composer.f()
        // c_2.s builds the value only when composer.f() returns an object identical to
        // k0.d_2.a_2.b; any other result is used as is and cast to j_2 below.
        val value =
            if (remembered === k0.d_2.a_2.b) {
                c_2.s(composer)
            } else remembered

        composer.K()

        // Clickable without an indication, so no ripple is drawn
        val composed =
            ClickableKt.c(
                modifier,
                value as j_2,
                null,
                false,
                null,
                null,
                OpenPartnerLinkAction(
                    config,
                    fragment
                ),
                28
            )
        composer.K()
        return composed
    }
}
