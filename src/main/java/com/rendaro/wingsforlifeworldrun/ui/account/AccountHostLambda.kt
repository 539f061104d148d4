/*
 * Lets AccountFragment's content be passed around as a (d_2, Int) function: on the first branch it
 * builds a new AccountContentLambda for the same fragment, wraps it with l0_2.D and hands that to
 * WindowInsetsKt.a; on the other branch it only calls composer.A().
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import com.google.accompanist.insets.WindowInsetsKt
import k0.d_2
import nd.l0_2

class AccountHostLambda(private val fragment: AccountFragment) : (d_2, Int) -> Unit {
    override fun invoke(composer: d_2, composable: Int) {
        // Skips the content when nothing changed and the composer is skipping
        if ((composable and 0b1011) != 0b0010 || !composer.s()
        ) {
            WindowInsetsKt.a(
                false,
                false,
                l0_2.D(
                    composer,
                    469447634,
                    true,
                    AccountContentLambda(
                        fragment
                    )
                ),
                composer,
                384,
                3
            )
        } else {
            composer.A()
        }
    }
}
