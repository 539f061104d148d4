/*
 * Reruns fragment.UserInfoView with the captured modifier and with the changed flags plus the
 * lowest bit. The composable argument it receives is ignored.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import k0.d_2

class UserInfoViewLambda(private val fragment: AccountFragment, private val modifier: w0.d_2, private val changed: Int) : (d_2, Int) -> Unit {
    override fun invoke(composer: d_2, composable: Int) {
        fragment.UserInfoView(
            modifier,
            composer,
            changed or 1
        )
    }
}
