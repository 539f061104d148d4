/*
 * Recomposition entry for the profile image. It calls AccountFragment.profileImage again with the
 * captured fragment and modifier, setting the lowest bit of the stored flags, which Compose uses
 * to force the call to run.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ProfileImageLambda(
    private val fragment: AccountFragment,
    private val modifier: Modifier,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        AccountFragment.profileImage(
            fragment,
            modifier,
            composer,
            flags or 1
        )
    }
}
