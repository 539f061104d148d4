/*
 * Composable lambda for the captain-switch screen's top bar. Its title is the select-team-captain
 * string resource, and CaptainCloseButtonContent is passed in after being wrapped by l0_2.D. The
 * refresher handed in here reaches the close button's click.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import b4.k_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import java.util.Locale
import k0.d_2
import nd.l0_2

internal class CaptainSwitchScreenContent(private val refresher: k_2) : (d_2, Int) -> Unit {
    override fun invoke(parentComposable: d_2, changed: Int) {
        // The skip test is the same as in the close-button content, with the branches swapped. For
        // example, changed = 6 gives 6 and 0xB = 2, so A() runs if s() is true; changed = 4 gives
        // 0, so the bar is drawn.
        if ((changed and 0xB) == 2 && parentComposable.s()) {
            parentComposable.A()
        } else {
            // The title is upper-cased with Locale.getDefault(), so its casing follows the default
            // locale's rules.
            LoginPageFactory.TopBar(
                false,
                false,
                l0_2.q0(
                    R.string.team_team_captain_switch_captain__select_team_captain,
                    parentComposable
                ).uppercase(Locale.getDefault()),
                null,
                l0_2.D(
                    parentComposable,
                    -1637382728,
                    true,
                    CaptainCloseButtonContent(refresher)
                ),
                parentComposable,
                221184,
                11
            )
        }
    }
}
