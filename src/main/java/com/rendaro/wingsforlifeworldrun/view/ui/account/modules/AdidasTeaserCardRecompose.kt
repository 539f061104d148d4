/*
 * Re-runs AdidasTeaserCard with the captured modifier, teaser, callback and config, and ignores
 * the flags argument it is invoked with.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.u1_2

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class AdidasTeaserCardRecompose(val modifier: androidx.compose.ui.g_2, val teaser: UserInfo.Teaser, val onCtaClick: (String?) -> Unit, val config: GlobalConfig, val changed: Int, val changed1: Int) : Lambda<Unit>(2), Function2<androidx.compose.runtime.h_2, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.h_2, flags: Int) {
        // changed gets bit 0 forced by or 1 before u1_2.a, so 6 becomes 7, while changed1 passes
        // through untouched.
        AdidasTeaserCard(modifier, teaser, onCtaClick, config, composer, u1_2.a(changed or 1), changed1)
    }
}
