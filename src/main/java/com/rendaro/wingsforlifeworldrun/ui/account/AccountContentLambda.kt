package com.rendaro.wingsforlifeworldrun.ui.account

import k0.d_2

class AccountContentLambda(private val fragment: AccountFragment) : (d_2, Int) -> Unit {
    override fun invoke(composer: d_2, composable: Int) {
        // Skips the content when nothing changed and the composer is skipping
        if ((composable and 0b1011) != 0b0010 || !composer.s()
        ) {
            fragment.AccountContent(
                composer,
                8
            )
        } else {
            composer.A()
        }
    }
}
